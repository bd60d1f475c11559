/*
 * Wraps an ORMLite DAO for SearchHistoryModel rows obtained from DatabaseHelper, offering insert,
 * lookup by the "source" column, bulk delete and update. Every method catches SQLException, prints
 * it and carries on, so failures surface only as a null result from getAll.
 */
package com.news.highmo.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.news.highmo.db.DatabaseHelper;
import com.news.highmo.model.dbModel.SearchHistoryModel;

import java.sql.SQLException;
import java.util.List;

public class SearchHistoryDao {

    private DatabaseHelper helper;
    private Dao<SearchHistoryModel, Integer> searchDaoOpe;

    public SearchHistoryDao(Context context) {
        try {
            // If this throws, searchDaoOpe stays null.
            helper = DatabaseHelper.getHelper(context);
            searchDaoOpe = helper.getDao(SearchHistoryModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //增
    public void add(SearchHistoryModel searchHistoryModel) {
        try {
            searchDaoOpe.create(searchHistoryModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<SearchHistoryModel> getAll(String source) {
        List<SearchHistoryModel> list = null;
        try {
            // Returns null if the query throws, while an empty list means no rows match source, so
            // callers must check for both.
            list = searchDaoOpe.queryForEq("source", source);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteAll(List<SearchHistoryModel> list) {
        try {
            searchDaoOpe.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updata(SearchHistoryModel model) {
        try {
            searchDaoOpe.update(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
