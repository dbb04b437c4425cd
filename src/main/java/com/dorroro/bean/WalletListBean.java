/*
 * Declares no fields or methods, so an instance carries no data as it stands.
 */
package com.dorroro.bean;

public class WalletListBean {
}
