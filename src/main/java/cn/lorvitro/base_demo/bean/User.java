/*
 * Plain data holder for one user row: numeric id, mobile and password, stored and loaded by
 * UserDao.
 */
package cn.lorvitro.base_demo.bean;

/**
 * 用户 (greenDAO 实体)
 */
public class User {

    /**
     * Primary key of the USER table; UserDao writes the assigned row id back here after each
     * insert.
     */
    private Long user_id;
    private String mobile;
    private String password;

    public User() {
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
