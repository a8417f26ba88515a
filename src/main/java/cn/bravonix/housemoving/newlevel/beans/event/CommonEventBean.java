package cn.bravonix.housemoving.newlevel.beans.event;

import android.os.Bundle;

/**
 * A general event: a type code and the values that go with it in a Bundle.
 */
public class CommonEventBean {

    private int type;
    private Bundle bundle;

    public CommonEventBean(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public int getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
