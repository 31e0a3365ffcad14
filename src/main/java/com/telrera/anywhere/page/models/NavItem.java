/*
 * Describes one navigation destination, given as either a BaseFragment instance or a Class, with a
 * title, a URL, an optional id and a map of arguments. Both constructors write TITLE and WEB_URL
 * entries into the given map and keep that same map, so the caller's map is both changed and
 * shared.
 */
package com.telrera.anywhere.page.models;

import com.telrera.anywhere.fragment.BaseFragment;

import java.io.Serializable;
import java.util.HashMap;

public class NavItem implements Serializable {
    /**
     * Must stay fixed so that NavItems serialized earlier can still be read.
     */
    private static final long serialVersionUID = 6696031872468154517L;
    /**
     * Keys under which the constructors store values in args.
     */
    public static final String TITLE = "title";
    public static final String WEB_URL = "web_url";
    public BaseFragment mFragment;
    public HashMap<String, Object> args;
    public Class cls;
    public String title = null;
    public String id = null;
    public String url = null;

    public NavItem(BaseFragment f, String title, String web, HashMap<String, Object> args) {
        mFragment = f;
        this.url = web;
        this.title = title;
        // With null args no entries are written and args stays null.
        if (args != null) {
            args.put(TITLE, title);
            args.put(WEB_URL, this.url);
        }
        this.args = args;
    }

    public NavItem(Class cls, String title, String web, HashMap<String, Object> args) {
        this.cls = cls;
        this.url = web;
        this.title = title;
        if (args != null) {
            args.put(TITLE, title);
            args.put(WEB_URL, this.url);
        }
        this.args = args;
    }

    public HashMap<String, Object> getArgs() {
        return args;
    }

    public Class getCls() {
        return cls;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setArgs(HashMap<String, Object> args) {
        this.args = args;
    }

    public void setCls(Class cls) {
        this.cls = cls;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
