/*
 * Reply to a registration request. Its data carries the new account's id, mobile number,
 * private_code and huanxin_password, all as strings.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class RegisterReturn extends BaseReturn {


    private RegisterInfo data;

    public RegisterInfo getData() {
        return data;
    }

    public void setData(RegisterInfo data) {
        this.data = data;
    }

    /**
     * Field names keep the snake-case spelling of the reply; being Serializable, the object can be
     * passed in an Intent or Bundle.
     */
    public static class RegisterInfo implements Serializable {

        private String id;
        private String mobile;
        private String private_code;
        private String huanxin_password;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPrivate_code() {
            return private_code;
        }

        public void setPrivate_code(String private_code) {
            this.private_code = private_code;
        }

        public String getHuanxin_password() {
            return huanxin_password;
        }

        public void setHuanxin_password(String huanxin_password) {
            this.huanxin_password = huanxin_password;
        }
    }
}
