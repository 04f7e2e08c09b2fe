/*
 * Plain record of an email address and two user uid strings in public fields.
 */
package com.galnerel.vournally.view.uservideos;

public class UserEmailCloud {

        public String email;
        public String userUid;
        public String byUserUid;

}
