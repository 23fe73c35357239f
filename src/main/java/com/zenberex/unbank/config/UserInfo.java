/*
 * Serializable record of a user's phone, user_id and isopen value; toString prints all three for
 * logging.
 */
package com.zenberex.unbank.config;

import java.io.Serializable;

/**
 * 用户个人信息
 *
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = -2503691960213803855L;

    public String phone;
    public String user_id;
    public int isopen = -1000;

    @Override
    public String toString() {
        return "UserInfo [user_id=" + user_id + ", phone=" + phone + ", isopen=" + isopen +
                "]";
    }
}
