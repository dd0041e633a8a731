/*
 * Response for the personal page, combining an order summary with user details.
 */
package cn.lorvitro.library.entitys;

import java.io.Serializable;

public class PersonUserInfoReturn extends BaseReturn {

    private PersonInfo data;

    public PersonInfo getData() {
        return data;
    }

    public static class PersonInfo implements Serializable {
        /**
         * Reuses the data type of another response class for the order part.
         */
        private PersonVoucherNumReturn.DataInfo order;
        private PersonUser user;

        public PersonVoucherNumReturn.DataInfo getOrder() {
            return order;
        }

        public PersonUser getUser() {
            return user;
        }
    }

    public static class PersonUser implements Serializable {
        private String user_name;
        /**
         * An int flag, left at 0 when the response omits it.
         */
        private int is_recomend;

        public String getUser_name() {
            return user_name;
        }

        public int getIs_recomend() {
            return is_recomend;
        }
    }
}
