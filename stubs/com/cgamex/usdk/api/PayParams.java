package com.cgamex.usdk.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in: the sign-in and billing SDK's payment request. */
public class PayParams {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setPrice(int price) {
        fields.put("price", price);
    }

    public void setOrderId(String orderId) {
        fields.put("orderId", orderId);
    }

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setProductName(String productName) {
        fields.put("productName", productName);
    }

    public void setBuyNum(int buyNum) {
        fields.put("buyNum", buyNum);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    @Override
    public String toString() {
        return "PayParams" + fields;
    }
}
