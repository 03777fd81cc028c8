/*
 * Sends a request that adds a remind list for a user, passing the user id, remind type, list name
 * and logo URL in that order; this presenter receives the empty result.
 */
package app.reminder;

import android.content.Context;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

import java.io.Serializable;

public class AddRemindListModel extends BasePresenter<ResultView, Void> {
    public AddRemindListModel(Context context) {
        super(context);
    }

    public void addRemindList(String userId,int remindType,String remindListName, String logoUrl){
        netClient.adduserRemindList(context,this,new Serializable[]{userId,remindType,remindListName,logoUrl});
    }
}
