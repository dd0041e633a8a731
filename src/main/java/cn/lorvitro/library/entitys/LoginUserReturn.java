/*
 * Login response whose data object is the user that BaseApplication keeps in memory and hands to
 * SharedPreferencePersonUtil.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class LoginUserReturn extends BaseReturn {

    private BaseLoginUser data;

    public BaseLoginUser getData() {
        return data;
    }

    /**
     * name, username, password, user_type, role and mobile have only setters, so they can be set
     * but not read back through this class.
     */
    public static class BaseLoginUser implements Serializable {
        /**
         * The id is a String here, unlike the Long key of the User table entity.
         */
        private String user_id;
        private String avatar;
        private String name;
        private String username;
        private String user_name;
        private String password;
        private String user_type;
        private String private_code;
        private String role;
        private String mobile;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getPrivate_code() {
            return private_code;
        }

        public void setPrivate_code(String private_code) {
            this.private_code = private_code;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
