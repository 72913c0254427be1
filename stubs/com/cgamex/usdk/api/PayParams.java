package com.cgamex.usdk.api;

/**
 * Stand-in for the sign-in and billing SDK's payment request.
 */
public class PayParams {
    private int price;
    private String orderId;
    private String productId;
    private String productName;
    private int buyNum;
    private String serverId;
    private String roleId;
    private String roleName;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String toString() {
        return "PayParams{price=" + price + ", orderId=" + orderId + ", productId=" + productId
                + ", productName=" + productName + ", buyNum=" + buyNum + ", serverId=" + serverId
                + ", roleId=" + roleId + ", roleName=" + roleName + "}";
    }
}
