package com.briveria.mobilecockpit.db.user;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户，loginTime 最大的一条是当前用户
 */
@Entity
public class User {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String token;
    private String phoneNumber;
    /**
     * 忽略的会话 id，JSON 字符串数组（LocalDataUtils）
     */
    private String ignoreList;
    private long loginTime;

    @Generated
    public User(Long id, String userId, String token, String phoneNumber,
            String ignoreList, long loginTime) {
        this.id = id;
        this.userId = userId;
        this.token = token;
        this.phoneNumber = phoneNumber;
        this.ignoreList = ignoreList;
        this.loginTime = loginTime;
    }

    @Generated
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIgnoreList() {
        return this.ignoreList;
    }

    public void setIgnoreList(String ignoreList) {
        this.ignoreList = ignoreList;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
