package cn.bravonix.housemoving.login;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.ui.activity.SetActivity;

public class ScratchTest extends BackendTest {
    @Test
    public void scratch() throws Exception {
        Main2Activity m = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle();
        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        View view = LayoutInflater.from(a).inflate(R.layout.loading_dialog, null);
        System.out.println("SCRATCH view=" + view + " parent=" + view.getParent() + " factory=" + LayoutInflater.from(a).getFactory2()+ " " + LayoutInflater.from(a).getClass());
        try {
            cn.bravonix.housemoving.utils.DialogUtils.showLoading(a);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }
}
