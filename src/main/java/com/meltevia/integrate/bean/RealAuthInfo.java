/*
 * Serializable holder for real-name verification results: status, age, age range and adult flag as
 * boxed integers, plus a birthday string. Every field starts at the unverified value, -1 or an
 * empty string, until a setter changes it.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * desc   : 实名认证信息
 */

public class RealAuthInfo implements Serializable {

    //SDK-用户-实名认证状态 -1未认证
    private Integer isAuth = -1;

    //SDK-用户-年龄 -1-未认证
    private Integer age = -1;

    //SDK-用户-所处于的年龄段，-1-未认证
    private Integer ageRange = -1;

    //SDK-用户-是否成年 -1-未认证
    private Integer isAdult = -1;

    //SDK-用户-生日 未认证填""
    private String birthday = "";

    public Integer getIsAuth() {
        return isAuth;
    }

    /**
     * Setters accept null since the fields are Integer; a caller that unboxes a null getter result
     * to int gets a NullPointerException.
     */
    public void setIsAuth(Integer auth) {
        isAuth = auth;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(Integer ageRange) {
        this.ageRange = ageRange;
    }

    public Integer getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(Integer adult) {
        isAdult = adult;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

}
