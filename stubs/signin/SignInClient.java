/*
 * Stand-in for the sign-in service, which is not rebuilt here: it signs in any name and email and
 * gives the account, with an id made from the email, the app's placeholder picture and a new token.
 */
package signin;

import android.content.Context;

import java.util.UUID;

public class SignInClient {

    public static class Account {
        public final String id;
        public final String name;
        public final String email;
        public final String picture;
        public final String token = UUID.randomUUID().toString();
        public final String type = "email";

        Account(String id, String name, String email, String picture) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.picture = picture;
        }
    }

    public static Account signIn(Context context, String name, String email) {
        String picture = "android.resource://" + context.getPackageName() + "/drawable/ic_user_place_holder";
        return new Account(String.valueOf(Math.abs(email.toLowerCase().hashCode())), name, email, picture);
    }
}
