/*
 * Drives a three-tab bar in which a RadioGroup chooses which of three fragments is visible inside
 * R.id.fragment_controller, while a shared ImageView shows an icon for the chosen tab. init must
 * run first, because it stores the FragmentManager, group and icon that the other methods use and
 * shows tab 0. onCheckedChanged maps a checked button id to a tab index. When that index differs
 * from currentTab, it calls showTab, which hides every created fragment and shows or lazily adds
 * the chosen one. Activity results go to each created fragment and permission results to the
 * third.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.rxbus.RxBusUtils;

import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.R;
import com.dallavex.seek.ui.HomeFragment;
import com.dallavex.seek.ui.ThreeFragment;
import com.dallavex.seek.ui.TwoProFragment;

import com.bumptech.glide.Glide;

public class MainTabController extends BasePresenter<ResultView, HomeBean> implements RadioGroup.OnCheckedChangeListener {

    public MainTabController(Context context) {
        super(context);
    }

    private HomeFragment homeFragment;
    private TwoProFragment twoProFragment;
    private ThreeFragment threeFragment;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Index of the last clicked RadioGroup child, written by onTabClick; nothing in this class
     * reads it to switch tabs.
     */
    public int selectedPosition = 0;
    /**
     * Tab currently shown. It starts at 0 to match the showTab(0) call in init, and it is compared
     * with the tab indexes so that reselecting the shown tab does nothing.
     */
    private int currentTab = selectedPosition;
    private RadioGroup radioGroup;
    private ImageView tabIcon;
    /**
     * These indexes serve both as child positions in radioGroup and as the case values in showTab,
     * so the order of the buttons must match the fragment order.
     */
    private int firstTab = 0;      //每个Tab界面需要设置一个索引值，这个索引值一定要从0开始，且是连续的
    private int secondTab = 1;     //同上
    private int thirdTab = 2;      //同上

    /**
     * Set as the click listener of each child in init. It posts the refresh event when currentTab,
     * as held at the moment of the click, is the second tab.
     */
    private void onTabClick(int position, View view) {
        selectedPosition = position;
        if (currentTab == secondTab) {
            RxBusUtils.post("refresh_my_location");
        }
    }

    /**
     * Fragments not yet created are skipped; each created one receives the result whether or not
     * it started the request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (homeFragment != null) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (twoProFragment != null) {
            twoProFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (threeFragment != null) {
            threeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The picker of the user centre asks for its permissions through the activity.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the third fragment receives permission results; the other two never get them from
        // here.
        if (threeFragment != null) {
            threeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The parameter shadows the field currentTab, and callers pass the field's value. An index
     * outside 0 to 2 commits a transaction that leaves every fragment hidden.
     */
    public void showTab(int currentTab) {
        // A new transaction is begun on every call, since a committed transaction cannot be
        // reused.
        transaction = fragmentManager.beginTransaction();
        //设置Fragment的切换动画
        transaction.setCustomAnimations(R.anim.fade_in_home, R.anim.fade_out_home);
        //每次切换tab前,先隐藏所有的fragment
        hideAllFragments(transaction);
        // Each fragment is created once, on its first selection, and is only shown or hidden after
        // that, so its instance and state survive tab switches.
        switch (currentTab) {
            case 0: {
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragment_controller, homeFragment);
                }
            }
            break;

            case 1: {
                if (twoProFragment != null) {
                    transaction.show(twoProFragment);
                } else {
                    twoProFragment = new TwoProFragment();
                    transaction.add(R.id.fragment_controller, twoProFragment);
                }
            }
            break;
            case 2: {
                if (threeFragment != null) {
                    transaction.show(threeFragment);
                } else {
                    threeFragment = new ThreeFragment();
                    transaction.add(R.id.fragment_controller, threeFragment);
                }
            }
            break;
        }

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state; the cost is that the change is lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //根据切换的RadioButton切换对应的item
        Integer defaultImage = R.mipmap.gray;
        // Each case first swaps the tab icon, using the current drawable as placeholder so the
        // icon does not blank while Glide loads. It switches only if the matching child is checked
        // and differs from currentTab. The context must be an Activity for the status-bar cast.
        switch (checkedId) {
            case R.id.rbone: // 第一个Tab
                Glide.with(tabIcon.getContext())
                        .load(defaultImage)
                        .dontAnimate()
                        .placeholder(tabIcon.getDrawable())
                        .into(tabIcon);
                // getChildAt(firstTab) relies on the first button sitting at child index 0 of the
                // group.
                if (((RadioButton) radioGroup.getChildAt(firstTab)).isChecked()) {
                    if (currentTab != firstTab) {
                        currentTab = firstTab;
                        showTab(currentTab);
                        // 手动控制状态栏颜色
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                }
                break;
            case R.id.rbthree: // 第三个Tab
                Glide.with(tabIcon.getContext())
                        .load(defaultImage)
                        .dontAnimate()
                        .placeholder(tabIcon.getDrawable())
                        .into(tabIcon);
                if (((RadioButton) radioGroup.getChildAt(thirdTab)).isChecked()) {
                    if (currentTab != thirdTab) {
                        currentTab = thirdTab;
                        showTab(currentTab);
                        // 手动控制状态栏颜色
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                }
                break;

            // The second tab loads the location icon instead of the gray one. It sets
            // immersive-sticky status-bar flags, whereas the other two tabs use light status-bar
            // icons.
            case R.id.rbtwo: // 第二个Tab
                Glide.with(tabIcon.getContext())
                        .load(R.mipmap.location_icon)
                        .dontAnimate()
                        .placeholder(tabIcon.getDrawable())
                        .into(tabIcon);
                if (((RadioButton) radioGroup.getChildAt(secondTab)).isChecked()) {
                    if (currentTab != secondTab) {
                        currentTab = secondTab;
                        showTab(currentTab);
                        // 手动控制状态栏颜色
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Only fragments that were already created are hidden; null ones have not been added to the
     * manager.
     */
    public void hideAllFragments(FragmentTransaction transaction) {

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (twoProFragment != null) {
            transaction.hide(twoProFragment);
        }

        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }

    }

    /**
     * The loop copies i into the effectively final position, so each listener reports its own
     * index.
     */
    public void init(FragmentManager manager, RadioGroup group, ImageView tabIcon) {
        for (int i = 0; i < group.getChildCount(); i++) {
            int position = i;
            View childView = group.getChildAt(i);
            childView.setOnClickListener(view -> onTabClick(position, view));
        }
        Glide.with(context)
                .load(R.mipmap.gray)
                .into(tabIcon);
        // rbone 与 onCheckedChanged的R.id.rbone  需要一一对应, 否则会功能异常
        group.check(R.id.rbone); //一开始进来，是首页，需要手动选中
        // The group.check call above runs before this class is attached as the listener, so it
        // does not trigger onCheckedChanged; tab 0 is shown directly by showTab at the end
        // instead.
        fragmentManager = manager;
        radioGroup = group;
        this.tabIcon = tabIcon;
        // Attached only after radioGroup and tabIcon are stored, because onCheckedChanged
        // dereferences both.
        group.setOnCheckedChangeListener(this);    //添加一个状态变化的监听
        showTab(0); //默认显示第一个界面

    }
}
