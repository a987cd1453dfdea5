package com.norvavio.excellentclass.ui.wallet.bean;

import java.util.List;

import lombok.Data;

/**
 * data of order/coin/product: the user's 知米 balance and the recharge products on sale.
 */
@Data
public class WalletDetailData {
    private double balance;
    private List<CoinProduct> productList;

    /** A recharge product: coin 知米 for price yuan; id is the good id paid with good type 12. */
    @Data
    public static class CoinProduct {
        private String id;
        private String title;
        private int coin;
        private double price;
    }
}
