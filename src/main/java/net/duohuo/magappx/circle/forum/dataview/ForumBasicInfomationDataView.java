/*
 * Shows a circle's header: its name, a description and a join button, plus an active-users strip
 * with the first moderator and fan avatars. isShowBasicInformationAndActiveUser sets two flags
 * that bindView reads, so it should be called before binding for either section to appear.
 * lightMode recolours text and the arrow for a dark background. Tapping add goes through
 * UserApi.afterLogin and then posts a follow or unfollow request chosen from the current isjoined
 * value; a success reply flips that value in the bound JSON and rebinds. The member strip and
 * show_box taps open the member list or call the optional Callback.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.souhu.R;

public class ForumBasicInfomationDataView extends DataView<JSONObject> {
    @BindView(R.id.info)
    TextView infoV;
    @BindView(R.id.infolayout)
    View infolayoutV;

    @BindView(R.id.create_time)
    TextView createTimeV;

    @BindView(R.id.add)
    TextView addV;
    @BindView(R.id.host_head)
    FrescoImageView hostHeadV;

    @BindView(R.id.host_name)
    TextView hostNameV;
    @BindView(R.id.active_rank_text)
    TextView activeRankTextV;
    @BindView(R.id.fans_layout)
    ViewGroup fansLayoutV;

    @BindView(R.id.arrow)
    ImageView arrowV;

    @BindView(R.id.active_user)
    View active_user;
    @BindView(R.id.host_layout)
    View hostLayoutV;

    Callback callback;

    /**
     * Resolved from resources by the generated binding when the view is bound.
     */
    @BindColor(R.color.white)
    int white;

    public ForumBasicInfomationDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.item_forum_basic_infomation, null));
    }

    /**
     * Both flags start false, so until the setter runs bindView hides the info block, the add
     * button and the active-user strip.
     */
    boolean isCircleInfomation = false, isActiveUser = false;

    /**
     * Applies visibility immediately as well as storing the flags, so the header looks right even
     * before the next bindView, which applies the same flags again.
     */
    public void isShowBasicInformationAndActiveUser(boolean isCircleInfomation, boolean isActiveUser) {
        this.isCircleInfomation = isCircleInfomation;
        this.isActiveUser = isActiveUser;
        if (isCircleInfomation) {
            infoV.setVisibility(View.VISIBLE);
            createTimeV.setVisibility(View.VISIBLE);
            addV.setVisibility(View.VISIBLE);
        }else{
            infoV.setVisibility(View.GONE);
            createTimeV.setVisibility(View.GONE);
            addV.setVisibility(View.GONE);
        }

        if (isActiveUser) {
            active_user.setVisibility(View.VISIBLE);
        } else {
            active_user.setVisibility(View.GONE);
        }
    }

    public void lightMode() {
        infoV.setTextColor(Color.parseColor("#FFFFFF"));
        hostNameV.setTextColor(Color.parseColor("#FFFFFF"));
        activeRankTextV.setTextColor(Color.parseColor("#FFFFFF"));
        // #CCFFFFFF is white with an 0xCC alpha, which dims the description relative to the other
        // white text.
        createTimeV.setTextColor(Color.parseColor("#CCFFFFFF"));
        arrowV.setImageResource(R.drawable.form_arrow_light_active_user);
    }

    private boolean isForum;

    @Override
    public void bindView(JSONObject data) {
        if (isCircleInfomation) {
            infolayoutV.setVisibility(View.VISIBLE);
            addV.setVisibility(View.VISIBLE);
            infoV.setText(SafeJsonUtil.getString(data, "name"));
            String des;
            // simple_des is preferred, and des is the fallback when simple_des is empty or
            // missing; if both are empty, the line below hides the description row.
            if (!TextUtils.isEmpty(SafeJsonUtil.getString(data, "simple_des"))) {
                des = SafeJsonUtil.getString(data, "simple_des");
            } else {
                des = SafeJsonUtil.getString(data, "des");
            }
            createTimeV.setText(des);
            createTimeV.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
            isForum = !TextUtils.isEmpty(SafeJsonUtil.getString(data, "fid"));
            boolean isJoined = SafeJsonUtil.getBoolean(data, "isjoined");
            // After a successful join, onClick flips isjoined to true and rebinds, so this branch
            // runs on the next bind and hides the button.
            if (isJoined) {
                addV.setText(R.string.forum_button_joined);
                addV.setVisibility(View.GONE);
            } else {
                addV.setVisibility(View.VISIBLE);
                addV.setText(R.string.forum_button_join);
            }
        } else {
            infolayoutV.setVisibility(View.GONE);
            addV.setVisibility(View.GONE);
        }
        if (isActiveUser) {
            active_user.setVisibility(View.VISIBLE);
            JSONObject circle_active_list = SafeJsonUtil.getJSONObject(data, "circle_active_list");

            JSONArray moderators = SafeJsonUtil.getJSONArray(circle_active_list, "moderators");
            // Only the first moderator is shown; an empty or missing moderators array hides the
            // whole host row.
            if (moderators != null && moderators.size() > 0) {
                hostLayoutV.setVisibility(View.VISIBLE);
                JSONObject host = SafeJsonUtil.getJSONObjectFromArray(moderators, 0);
                hostHeadV.loadView(SafeJsonUtil.getString(host, "head"), R.color.image_def, true);
                hostNameV.setText(SafeJsonUtil.getString(host, "name"));
            } else {
                hostLayoutV.setVisibility(View.GONE);
            }

            JSONArray fansList = SafeJsonUtil.getJSONArray(circle_active_list, "fans_list");

            // The number of children in fansLayoutV caps how many avatars appear, and every child
            // must be a FrescoImageView or the cast fails. With 5 slots and 3 fans, slots 0 to 2
            // load heads and slots 3 and 4 are hidden; a missing fans_list hides all five.
            for (int i = 0; i < fansLayoutV.getChildCount(); i++) {
                FrescoImageView fansV = (FrescoImageView) fansLayoutV.getChildAt(i);
                if (fansList != null && i < fansList.size()) {
                    fansV.setVisibility(View.VISIBLE);
                    JSONObject fans = SafeJsonUtil.getJSONObjectFromArray(fansList, i);
                    fansV.loadView(SafeJsonUtil.getString(fans, "head"), R.color.image_def, true);
                } else {
                    fansV.setVisibility(View.GONE);
                }
            }
        } else {
            active_user.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        //如果未登录 跳转登录界面
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                boolean isJoined = SafeJsonUtil.getBoolean(getData(), "isjoined");
                String url = "";
                // The current join state picks the endpoint: joined sends the cancel request, not
                // joined sends the attention request; both carry the circle's id.
                if (isJoined) {
                    url = "https://app.forum-host.example/mag/circle/v1/show/circleCancleAttention";
                } else {
                    url = "https://app.forum-host.example/mag/circle/v1/show/circleAttention";
                }
                Net request = Net.url(url);
                request.param("circle_id", SafeJsonUtil.getInteger(getData(), "id"));
                request.showProgress(false);
                request.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // Only a reply of success flips the local flag, then rebinds.
                        if (!SafeJsonUtil.getBoolean(result.json, "success")) {
                            return;
                        }
                        getData().put("isjoined", !SafeJsonUtil.getBoolean(getData(), "isjoined"));
                        notifyChange();
                    }
                });
            }
        });
    }


    @OnClick(R.id.active_user)
    public void activeUserClick() {
        // The circle and fid for the member list come from circle_active_list, not from the
        // top-level data.
        JSONObject circle_active_list = SafeJsonUtil.getJSONObject(getData(), "circle_active_list");
        UrlSchemeProxy.threadMember(context).circle_id(SafeJsonUtil.getString(circle_active_list, "circle_id")).fid(SafeJsonUtil.getString(circle_active_list, "fid")).go();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.show_box)
    public void itemClick() {
        // Without a callback set, a tap on show_box is ignored.
        if (callback != null) {
            callback.callback();
        }
    }

    /**
     * Supplied by the host screen through setCallback to react to taps on show_box.
     */
    public interface Callback {
        void callback();
    }

}
