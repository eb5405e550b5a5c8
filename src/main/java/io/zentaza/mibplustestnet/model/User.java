package io.zentaza.mibplustestnet.model;

/**
 * The signed-in user as the local database keeps it (table tblUser).
 */
public class User {
    /**
     * Unset strings stay null and unset ints stay 0, unlike the network models, which start at "".
     */
    public int id;
    public String loginId;
    public String password;
    public String email;
    public String language;
    public String accessToken;
    public int loginState;
    public String loginKey;
}
