/*
 * Response to the newer login call, carrying a read-only user record.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class NewLoginUserReturn extends BaseReturn {

    private NewLoginUser data;

    public NewLoginUser getData() {
        return data;
    }

    /**
     * Unlike BaseLoginUser it has getters only, names the password field pwd and has no name or
     * mobile.
     */
    public static class NewLoginUser implements Serializable {
        private String user_id;
        private String avatar;
        private String username;
        private String pwd;
        private String user_type;
        private String private_code;
        private String role;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getPwd() {
            return pwd;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getPrivate_code() {
            return private_code;
        }

        public String getRole() {
            return role;
        }
    }
}
