/*
 * Shows the skill-pack screen, which only sets up its title bar; callers open it through the
 * static start method. onCreate must bind views before initTitleBar, because that method passes
 * the bound fields to the title-bar helper along with the title string.
 */
package com.garvomex.mengqu.activity.my.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.utils.TitleBarUtil;

public class SkillPackActivity extends AppCompatActivity {

    ImageView titleBarBack;
    TextView titleBarCenter;
    TextView titleBarRight;
    RelativeLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_pack);
        ButterKnife.inject(this);
        initTitleBar();
        initData();
    }

    private void initTitleBar() {
        TitleBarUtil.setTitleBarLayout(this, titleLayout, titleBarBack, titleBarCenter, "\u964d\u4ef7\u6280\u80fd\u5305");
    }

    private void initData() {

    }

    /**
     * Builds an explicit intent with no extras, so the screen takes no arguments from its caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SkillPackActivity.class);
        context.startActivity(starter);
    }
}
