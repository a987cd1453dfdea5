/*
 * Parses a URL expression into a tree once, at construction, and then walks that tree on each send
 * to post one payload to one or more addresses. send stores the payload and the compression choice
 * in fields that every leaf send reads, so those fields must be set before the walk begins. Leaves
 * hold addresses. AND nodes try both children and need both to succeed, while OR nodes stop at the
 * first child that succeeds. Before posting, each leaf address may be rewritten to carry the app
 * key and the record count.
 */
package com.velberia.support.stat.logic;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.DynamicParam;
import com.velberia.support.stat.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 解析地址配置字符串，发送事件数据<br/>
 */
public class UrlExpressionSender {

    public URLExpressionParser.Node root;//地址表达式对应的抽象语法树

    public String mData;//发送的数据
    public boolean sendGzip;//是否是需要压缩发送

    public UrlExpressionSender(String urls) {
        // An empty or null expression falls back to a single parenthesised default address, so the
        // parser always receives a non-empty string.
        if (Utils.isEmpty(urls)) {
            urls = "(https://stat.example)";
        }
        URLExpressionParser expressionParser = new URLExpressionParser(urls);
        root = expressionParser.getRoot();
    }


    /**
     * 改变url 路径 拼接上 appKey-value
     *
     * @param oldUrl 原本真正的数据发送地址
     * @param value  发送的数据条数
     * @return 新的url
     */
    private String changeRequestPath(String oldUrl, int value) {
        try {
            String realUrls = "";
            // 使用对列中存的最新的server dynamic param 中的urls配置更新
            if (FrequentAgent.mSendUrl != null && !Utils.isEmpty(FrequentAgent.mSendUrl.urls)) {
                realUrls = FrequentAgent.mSendUrl.urls;
            }

            StringBuffer sb = new StringBuffer();
            URL url = new URL(oldUrl);
            if (realUrls.contains(url.getHost())) { //如果是明确的配置urls中包含的地址才需要改变路径
                sb.append(url.getProtocol());
                sb.append("://");
                sb.append(url.getHost());
                if (url.getPort() != -1) {
                    sb.append(":");
                    sb.append(url.getPort());
                }
                sb.append("/");
                sb.append(FrequentAgent.mConf.getAppKey());
                sb.append("-");
                sb.append(value);
                return sb.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return oldUrl;
    }

    private boolean compressSend(int dataSize) {
        //若为空，则默认压缩发送
        if (FrequentAgent.mTransportControl == null) {
            return true;
        }
        // Payloads below the configured gzipSize are sent uncompressed and all others compressed.
        // With gzipSize 50, a payload of 49 records goes plain and one of 50 goes gzip. With no
        // transport control, every send is compressed.
        if (dataSize < FrequentAgent.mTransportControl.gzipSize) {
            return false;
        } else {
            return true;
        }
    }

    private boolean doAndOperate(URLExpressionParser.Node node, int dataSize, String dwP) {
        URLExpressionParser.Node left = node.getLeft();
        URLExpressionParser.Node right = node.getRight();
        boolean leftResult = visitNode(left, dataSize, dwP);
        // Both children are always visited, so the right address is still posted even when the
        // left one failed; the AND only combines the two results.
        boolean rightResult = visitNode(right, dataSize, dwP);
        return leftResult && rightResult;
    }

    private boolean doOrOperate(URLExpressionParser.Node node, int dataSize, String dwP) {
        URLExpressionParser.Node left = node.getLeft();
        URLExpressionParser.Node right = node.getRight();
        boolean leftResult = visitNode(left, dataSize, dwP);
        // The right child is tried only when the left one failed, which makes OR a fallback chain.
        if (leftResult) {
            return true;
        }
        boolean rightResult = visitNode(right, dataSize, dwP);
        return rightResult;
    }

    private boolean doSend(String pathText, int dataSize, String dwP) {
        return ApiManager.sendEventData(changeRequestPath(pathText, dataSize), mData, sendGzip, dwP);
    }

    private boolean visitNode(URLExpressionParser.Node node, int dataSize, String dwP) {
        if (node.getOperation() == URLExpressionParser.OPERATION.NONE) {
            return doSend(node.getText(), dataSize, dwP);
        } else if (node.getOperation() == URLExpressionParser.OPERATION.AND) {
            return doAndOperate(node, dataSize, dwP);
        } else {
            return doOrOperate(node, dataSize, dwP);
        }
    }

    public boolean send(String data, int dataSize, String dwP) {
        this.mData = data;
        this.sendGzip = compressSend(dataSize);
        // Without a parsed tree nothing is posted and the send reports failure.
        if (root != null) {
            if (root.getOperation() == URLExpressionParser.OPERATION.AND) {
                return doAndOperate(root, dataSize, dwP);
            } else if (root.getOperation() == URLExpressionParser.OPERATION.OR) {
                return doOrOperate(root, dataSize, dwP);
            } else {
                return doSend(root.getText(), dataSize, dwP);
            }
        }
        return false;
    }
}
