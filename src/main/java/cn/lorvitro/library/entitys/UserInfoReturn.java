/*
 * Response carrying a user's profile fields: avatar, name, gender, birthday and address parts.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class UserInfoReturn extends BaseReturn {

    private BaseUserInfo data;

    public BaseUserInfo getData() {
        return data;
    }

    /**
     * Read-only: every field is a String, including birthday.
     */
    public static class BaseUserInfo implements Serializable {
        private String avatar;
        private String name;
        private String gender;
        private String birthday;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
