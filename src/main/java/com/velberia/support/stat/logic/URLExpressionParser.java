package com.velberia.support.stat.logic;

import com.velberia.support.stat.utils.LogUtil;

/**
 * 发送地址表达式解析，生成抽象语法树。
 * 语法：括号分组；"&" 表示同时发往两边（AND），"|" 表示左边失败时改发右边（OR），AND 优先于 OR；
 * 其余文本是一个地址，例如 "(https://a.example)|(https://b.example)"。
 * An expression that cannot be parsed gives a null root.
 */
public class URLExpressionParser {

    public enum OPERATION {
        NONE, AND, OR
    }

    public static class Node {
        private final OPERATION operation;
        private final String text;
        private final Node left;
        private final Node right;

        Node(String text) {
            this.operation = OPERATION.NONE;
            this.text = text;
            this.left = null;
            this.right = null;
        }

        Node(OPERATION operation, Node left, Node right) {
            this.operation = operation;
            this.text = null;
            this.left = left;
            this.right = right;
        }

        public Node getLeft() {
            return left;
        }

        public Node getRight() {
            return right;
        }

        public OPERATION getOperation() {
            return operation;
        }

        public String getText() {
            return text;
        }
    }

    private final String expression;
    private int pos;
    private Node root;

    public URLExpressionParser(String expression) {
        this.expression = expression == null ? "" : expression;
        try {
            Node node = parseOr();
            skipSpaces();
            if (pos != this.expression.length()) {
                throw new IllegalArgumentException("unexpected '" + this.expression.charAt(pos) + "' at " + pos);
            }
            root = node;
        } catch (IllegalArgumentException e) {
            LogUtil.e("url expression {} error:{}", this.expression, e.getMessage());
            root = null;
        }
    }

    public Node getRoot() {
        return root;
    }

    private Node parseOr() {
        Node left = parseAnd();
        while (accept('|')) {
            accept('|');
            left = new Node(OPERATION.OR, left, parseAnd());
        }
        return left;
    }

    private Node parseAnd() {
        Node left = parsePrimary();
        while (accept('&')) {
            accept('&');
            left = new Node(OPERATION.AND, left, parsePrimary());
        }
        return left;
    }

    private Node parsePrimary() {
        skipSpaces();
        if (accept('(')) {
            Node node = parseOr();
            if (!accept(')')) {
                throw new IllegalArgumentException("missing ')' at " + pos);
            }
            return node;
        }
        int start = pos;
        while (pos < expression.length() && "()&|".indexOf(expression.charAt(pos)) < 0) {
            pos++;
        }
        String url = expression.substring(start, pos).trim();
        if (url.length() == 0) {
            throw new IllegalArgumentException("missing url at " + start);
        }
        return new Node(url);
    }

    private boolean accept(char c) {
        skipSpaces();
        if (pos < expression.length() && expression.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void skipSpaces() {
        while (pos < expression.length() && Character.isWhitespace(expression.charAt(pos))) {
            pos++;
        }
    }
}
