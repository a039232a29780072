/*
 * Keeps the Ward table's ward records, keyed by WardServerId and NagarPalikaServerId, through the
 * shared Common.SQLITE_DATABASE handle. toContentValues and the batch insert write the same three
 * columns, WardServerId, NagarPalikaServerId and WardName, and each reader maps those columns back
 * into a WardNumberVo. Filtered queries, updates and deletes take column names that
 * Common.DB_ADAPTER joins with AND, plus a parallel array of values bound in the same order. The
 * list, insert, update and delete methods log failures and rethrow them as CustomException, while
 * the two name/id lookups and isWardExist log them and return an empty string or false.
 */
package com.dordato.cfa.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dordato.cfa.db.Common;
import com.dordato.cfa.exception.CustomException;
import com.dordato.cfa.log.CustomLogHandler;
import com.dordato.cfa.vo.WardNumberVo;

import java.util.ArrayList;

public class WardNumberDao {
    /**
     * Shared by the single insert and by updateWardData, so an update overwrites all three columns
     * of every matched row with the values from this object.
     */
    private static ContentValues toContentValues(WardNumberVo p_WardVo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("WardServerId", p_WardVo.getWardNumberServerId());
        contentValues.put("NagarPalikaServerId", p_WardVo.getNagarPalikaID());
        contentValues.put("WardName", p_WardVo.getWard());

        return contentValues;
    }

    /**
     * Returns an empty list when no row matches and null only when the query yields no cursor; the
     * projection must include WardServerId, NagarPalikaServerId and WardName, since each row reads
     * all three by name.
     */
    public ArrayList<WardNumberVo> getWardData(String[] p_columnsToReturn, String[] p_selectionArgsName,
                                               String[] p_selectionArgsValues, String p_groupBy, String p_having,
                                               String p_orderBy) throws CustomException {
        Cursor l_Cursor = null;
        try {
            ArrayList<WardNumberVo> l_wardVo = null;
            l_Cursor = Common.SQLITE_DATABASE.query("Ward", p_columnsToReturn, Common.DB_ADAPTER.generateWhereClause(
                    p_selectionArgsName, "AND"), p_selectionArgsValues,
                    p_groupBy, p_having, p_orderBy);

            if (l_Cursor != null) {
                l_wardVo = new ArrayList<WardNumberVo>();
                while (l_Cursor.moveToNext()) {
                    WardNumberVo l_wardVoTemp = new WardNumberVo();
                    l_wardVoTemp.setWardNumberServerId(l_Cursor.getString(l_Cursor
                            .getColumnIndex("WardServerId")));
                    l_wardVoTemp.setNagarPalikaID(l_Cursor.getString(l_Cursor
                            .getColumnIndex("NagarPalikaServerId")));
                    l_wardVoTemp.setWard(l_Cursor.getString(l_Cursor
                            .getColumnIndex("WardName")));

                    l_wardVo.add(l_wardVoTemp);
                }
                l_Cursor.close();
            }
            return l_wardVo;
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in getWardData() function ", 0, e);
        }
    }

    /**
     * Lists the wards of one NagarPalikaServerId by passing a one-name clause with id as its only
     * bound value; the null projection fetches every column, so all three reads find their column.
     */
    public ArrayList<WardNumberVo> getWardDataBasedOnNagarPalikaID(String id) throws CustomException {
        Cursor l_Cursor = null;
        try {

            ArrayList<WardNumberVo> l_wardVo = null;
            l_Cursor = Common.SQLITE_DATABASE.query("Ward", null, Common.DB_ADAPTER.generateWhereClause(
                    new String[]{"NagarPalikaServerId"}, "AND"), new
                    String[]{id},
                    null, null, null
            );

            if (l_Cursor != null) {
                l_wardVo = new ArrayList<WardNumberVo>();
                while (l_Cursor.moveToNext()) {
                    WardNumberVo l_wardVoTemp = new WardNumberVo();
                    l_wardVoTemp.setNagarPalikaID(l_Cursor.getString(l_Cursor
                            .getColumnIndex("NagarPalikaServerId")));
                    l_wardVoTemp.setWardNumberServerId(l_Cursor.getString(l_Cursor
                            .getColumnIndex("WardServerId")));
                    l_wardVoTemp.setWard(l_Cursor.getString(l_Cursor
                            .getColumnIndex("WardName")));

                    l_wardVo.add(l_wardVoTemp);
                }

                l_Cursor.close();
            }
            return l_wardVo;
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in getWardData() function ", 0, e);
        }
    }

    /**
     * Matches on both ids at once, with the two values bound in the order of the two names. The
     * result stays null when no row matches, because the object is only created inside the loop.
     */
    public WardNumberVo getSelectedWardData(String nagaPalikaId, String wardNumberIdAsPerServer) throws CustomException {
        Cursor l_Cursor = null;
        WardNumberVo l_wardVoTemp = null;
        try {

            l_Cursor = Common.SQLITE_DATABASE.query("Ward", null, Common.DB_ADAPTER.generateWhereClause(
                    new String[]{"NagarPalikaServerId", "WardServerId"}, "AND"), new
                    String[]{nagaPalikaId, wardNumberIdAsPerServer},
                    null, null, null
            );

            if (l_Cursor != null) {
                // the last matching row wins
                while (l_Cursor.moveToNext()) {

                    l_wardVoTemp = new WardNumberVo();

                    l_wardVoTemp.setNagarPalikaID(l_Cursor.getString(l_Cursor
                            .getColumnIndex("NagarPalikaServerId")));
                    l_wardVoTemp.setWardNumberServerId(l_Cursor.getString(l_Cursor
                            .getColumnIndex("WardServerId")));
                    l_wardVoTemp.setWard(l_Cursor.getString(l_Cursor
                            .getColumnIndex("WardName")));


                }

                l_Cursor.close();
            }
            return l_wardVoTemp;
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in getWardData() function ", 0, e);
        }
    }

    /**
     * Looks up a ward name by its server id through a parameterised raw query. The result is an
     * empty string both when no row matches and when the query fails, and only the first row is
     * read if the id occurs more than once.
     */
    public String getWardFromWardNumberServerId(String p_wardNumberServerId) {
        Cursor l_Cursor = null ;
        String l_wardName = "";
        try{
            l_Cursor = Common.SQLITE_DATABASE.rawQuery("SELECT WardName FROM Ward WHERE WardServerId=?", new String[]{p_wardNumberServerId});
            if(l_Cursor.moveToFirst()){
                l_wardName = l_Cursor.getString(l_Cursor.getColumnIndex("WardName"));
            }
        }
        catch(Exception e){
            CustomLogHandler.printErrorlog(e);
        }
        finally {
            if(l_Cursor!=null){
                l_Cursor.close();
            }
        }
        return l_wardName;
    }

    /**
     * Reverse of the lookup above, keyed on WardName. If two wards share a name, the id from
     * whichever row the query returns first is used, and an empty string stands for no match or a
     * failure.
     */
    public String getWardNumberServerIdFromWard(String p_ward) {
        Cursor l_Cursor = null ;
        String l_wardNumberServerId = "";
        try{
            l_Cursor = Common.SQLITE_DATABASE.rawQuery("SELECT WardServerId FROM Ward WHERE WardName=?", new String[]{p_ward});
            if(l_Cursor.moveToFirst()){
                l_wardNumberServerId = l_Cursor.getString(l_Cursor.getColumnIndex("WardServerId"));
            }
        }
        catch(Exception e){
            CustomLogHandler.printErrorlog(e);
        }
        finally {
            if(l_Cursor!=null){
                l_Cursor.close();
            }
        }
        return l_wardNumberServerId;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert reports that the row could not be
     * added.
     */
    public long insertWardData(WardNumberVo p_WardVo) throws CustomException {
        try {
            Common.SQLITE_DATABASE.beginTransaction();
            long id = Common.SQLITE_DATABASE.insert("Ward", null, toContentValues(p_WardVo));
            Common.SQLITE_DATABASE.setTransactionSuccessful();
            Common.SQLITE_DATABASE.endTransaction();
            return id;
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException(
                    "error in insertAssessmentsData(AssessmentsVo p_assessmentsVo) function ", 0, e);
        }
    }

    /**
     * Inserts the whole list with one compiled statement inside one transaction. If any execute
     * throws, the finally block closes the statement and ends the transaction uncommitted, so none
     * of the list's rows are kept.
     */
    public void insertWardData(ArrayList<WardNumberVo> p_WardVoList) throws CustomException {
        try {

            Common.SQLITE_DATABASE.beginTransaction();
            SQLiteStatement insert = null;
            try {
                insert = Common.SQLITE_DATABASE
                        .compileStatement("INSERT INTO Ward(WardServerId,NagarPalikaServerId,WardName) VALUES (?,?,?)");
                String[] ward = null;

                for (WardNumberVo vo : p_WardVoList) {

                    // String.valueOf writes a null field as the text "null", so the batch path
                    // never stores SQL NULL, unlike the ContentValues path.
                    ward = new String[]{String.valueOf(vo.getWardNumberServerId()),
                            String.valueOf(vo.getNagarPalikaID()), String.valueOf(vo.getWard())};

                    // SQLite parameters are 1-based, so ward[0] fills the first placeholder
                    // (WardServerId), ward[1] the second (NagarPalikaServerId) and ward[2] the
                    // third (WardName), matching the column list in the statement.
                    for (int i = 0; i < ward.length; i++) {
                        insert.bindString(i + 1, ward[i]);
                    }
                    insert.execute();
                }

                Common.SQLITE_DATABASE.setTransactionSuccessful();
                insert.clearBindings();
            } finally {
                if (insert != null) {
                    insert.close();
                }
                Common.SQLITE_DATABASE.endTransaction();
            }
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in insertWardData() function ", 0, e);
        }
    }

    /**
     * p_clauseArray names the columns to match and p_valuesArrayToReplace holds their values in
     * the same order. The finally block ends the transaction either way, so a thrown update leaves
     * the table unchanged.
     */
    public void updateWardData(WardNumberVo p_WardVo, String[] p_clauseArray, String[] p_valuesArrayToReplace)
            throws CustomException {
        try {
            Common.SQLITE_DATABASE.beginTransaction();
            try {
                Common.SQLITE_DATABASE.update("Ward", toContentValues(p_WardVo),
                        Common.DB_ADAPTER.generateWhereClause(p_clauseArray, "AND"), p_valuesArrayToReplace);
                Common.SQLITE_DATABASE.setTransactionSuccessful();
            } finally {
                Common.SQLITE_DATABASE.endTransaction();
            }
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in updateWardData()", 0, e);
        }
    }

    /**
     * Deletes the rows matching the AND-joined clause, outside any transaction; the names and
     * values pair up by position.
     */
    public void deleteWardData(String[] p_clauseValuesArray, String[] p_valuesArrayToReplace)
            throws CustomException {
        try {

            Common.SQLITE_DATABASE.delete("Ward", Common.DB_ADAPTER.generateWhereClause(p_clauseValuesArray, "AND"),
                    p_valuesArrayToReplace);
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in deleteWardData() function ", 0, e);
        }
    }

    /**
     * A null WHERE clause makes SQLiteDatabase.delete remove every row of Ward.
     */
    public void deleteAllWardData() throws CustomException {
        try {

            Common.SQLITE_DATABASE.delete("Ward", null, null);
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
            throw new CustomException("error in deleteAllWardData() function ", 0, e);
        }
    }

    /**
     * COUNT(WardName) skips NULL names, so a table whose only rows have a NULL WardName reports
     * false. Failures are logged and also reported as false.
     */
    public boolean isWardExist() {
        boolean l_isDataAvailable = false;
        Cursor l_cursor = null;

        try {
            String selectQuery = "SELECT COUNT(WardName) FROM Ward";
            l_cursor = Common.SQLITE_DATABASE.rawQuery(selectQuery, null);
            if (l_cursor != null) {
                // An aggregate COUNT with no GROUP BY yields exactly one row, so moveToNext only
                // guards the read of column 0.
                if(l_cursor.moveToNext() && l_cursor.getInt(0) > 0){
                    l_isDataAvailable = true;
                }
                l_cursor.close();
            }
        } catch (Throwable e) {
            CustomLogHandler.printErrorlog(e);
        }
        return l_isDataAvailable;
    }
}
