/*
 * Holds one person's full name, username and a female flag, all set only through the constructors
 * and read through getters. The class also exposes one static, mutable list typed to itself.
 */
package com.galnerel.vournally.view.uservideos;

import java.util.ArrayList;
import java.util.List;

public class User12 {
    /**
     * Static, so every caller shares this one list; it starts empty and nothing in this class adds
     * to it.
     */
    public static List<User12> USERS = new ArrayList<User12>();

    private String fullname;
    private String username;
    private boolean female;

    public User12(String fullname, String username)
    {
        this.fullname = fullname;
        this.username = username;
    }

    /**
     * The two-argument constructor above leaves female at Java's default of false.
     */
    public User12(String fullname, String username, boolean female)
    {
        this.fullname = fullname;
        this.username = username;
        this.female = female;
    }

    public String getFullname()
    {
        return fullname;
    }

    public String getUsername()
    {
        return username;
    }

    public boolean isFemale()
    {
        return female;
    }
}
