/*
 * Turns a downloaded JSON reply into the stored lookup tables and then hands control back to the
 * UI thread. Gson parses the reply into a DataBaseVo. On a success status the complain-related-to,
 * complain-type, NagarPalika and ward tables are emptied and refilled from its lists, and a
 * BindAdaptersRunnable is posted with the same mode. A non-success reply posts
 * ShowInfoDialogRunnable, and a CustomException from a DAO call posts ShowSyncErrorRunnable. The
 * sync message on InfoActivity carries the text those runnables show, so it is set before each
 * post. The context must be an Activity, because every post casts it.
 */
package com.dordato.cfa.activity;

import android.app.Activity;
import android.content.Context;

import com.google.gson.GsonBuilder;
import com.dordato.cfa.R;
import com.dordato.cfa.common.WSConstants;
import com.dordato.cfa.dao.ComplainRelatedToDao;
import com.dordato.cfa.dao.ComplainTypeDao;
import com.dordato.cfa.dao.NagarPalikaDao;
import com.dordato.cfa.dao.WardNumberDao;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.util.CommonUtil;
import com.dordato.cfa.vo.ComplainRelatedToVo;
import com.dordato.cfa.vo.ComplainTypeVo;
import com.dordato.cfa.vo.DataBaseVo;
import com.dordato.cfa.vo.NagarPalikaVo;
import com.dordato.cfa.vo.WardNumberVo;

import java.util.ArrayList;

public final class DataSyncRunnable implements Runnable {
  private final int mode;
  private final String json;
  private final Context context;
  private final ComplainRelatedToDao complainRelatedToDao;
  private final ComplainTypeDao complainTypeDao;
  private final NagarPalikaDao nagarPalikaDao;
  private final WardNumberDao wardNumberDao;

  public DataSyncRunnable(String json, Context context, ComplainRelatedToDao complainRelatedToDao, ComplainTypeDao complainTypeDao, NagarPalikaDao nagarPalikaDao, WardNumberDao wardNumberDao, int mode) {
    this.json = json;
    this.context = context;
    this.complainRelatedToDao = complainRelatedToDao;
    this.complainTypeDao = complainTypeDao;
    this.nagarPalikaDao = nagarPalikaDao;
    this.wardNumberDao = wardNumberDao;
    this.mode = mode;
  }

  public final void run() {
    try {
      // Clearing the message first keeps text from an earlier sync from being shown for this one.
      InfoActivity.setSyncMessage("");
      // If parsing yields null, neither branch runs and nothing is posted to the UI thread.
      DataBaseVo dataBaseVo = new GsonBuilder().create().fromJson(this.json, DataBaseVo.class);
      // The status comparison ignores case, so any casing of the success constant is accepted.
      if(dataBaseVo != null && dataBaseVo.getStatus().equalsIgnoreCase(WSConstants.SUCCESS)) {
        // This text is set before the tables are touched, so the non-bind branch of
        // BindAdaptersRunnable shows it.
        InfoActivity.setSyncMessage(CommonUtil.getStringValueBasedOnLangSelected(this.context, R.string.syncing_data));
        ArrayList<ComplainRelatedToVo> complainRelatedTos = dataBaseVo.getData().getComplainRelatedTos();
        ArrayList<ComplainTypeVo> complainTypes = dataBaseVo.getData().getcomplainTypes();
        ArrayList<NagarPalikaVo> nagarPalikas = dataBaseVo.getData().getNagarpalikas();
        ArrayList<WardNumberVo> wards = dataBaseVo.getData().getWards();
        // The old rows are deleted only now that the download succeeded, then the inserts run in
        // this order. A CustomException from one skips the ones after it and the adapter binding.
        this.complainRelatedToDao.deleteAllComplainRelatedToData();
        this.complainTypeDao.deleteAllComplainTypeData();
        this.nagarPalikaDao.deleteAllNagarPalikaData();
        this.wardNumberDao.deleteAllWardData();
        this.complainRelatedToDao.insertComplainRelatedToData(complainRelatedTos);
        this.complainTypeDao.insertComplainTypeData(complainTypes);
        this.nagarPalikaDao.insertNagarPalikaData(nagarPalikas);
        this.wardNumberDao.insertWardData(wards);
        ((Activity)this.context).runOnUiThread(new BindAdaptersRunnable(this, mode, context));
      } else if(dataBaseVo != null) {
        // The server's own message becomes the sync message that ShowInfoDialogRunnable displays.
        InfoActivity.setSyncMessage(dataBaseVo.getMessage());
        ((Activity)this.context).runOnUiThread(new ShowInfoDialogRunnable(this, context));
      }
    } catch (CustomException e) {
      // Only CustomException is caught here; the error is logged and then shown on the UI thread.
      CustomLogHandler.printErrorlog(e);
      ((Activity)this.context).runOnUiThread(new ShowSyncErrorRunnable(this, context, e));
    }

  }
}
