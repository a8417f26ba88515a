package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.mode.User;

/**
 * 当前用户资料 (User/info); null when no user is logged in.
 */
public class StorageUser extends Storage<User> {

    private static final String KEY = "user_info";

    @Override
    User read() {
        return readJson(KEY, User.class);
    }

    @Override
    void saveInfo(User value) {
        saveJson(KEY, value);
    }
}
