/*
 * Maps one saved search to a row of tb_search_history through ORMLite annotations, storing the
 * search text, a source string and an insert date. compareTo orders records by insertDate
 * descending, so sorting a list puts the latest search at index 0.
 */
package com.news.highmo.model.dbModel;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.Date;

/**
 * 搜索记录
 */
@DatabaseTable(tableName = "tb_search_history")
public class SearchHistoryModel implements Comparable<SearchHistoryModel> {

    /**
     * Left null in new objects; ORMLite fills it from the database-generated key when the row is
     * created.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * The column name is spelled search_ame and must match the existing table column, so change it
     * only together with the schema.
     */
    @DatabaseField(columnName = "search_ame")
    private String searchName;


    @DatabaseField(columnName = "source")
    private String source;

    @DatabaseField(columnName = "insert_date")
    private Date insertDate;



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public SearchHistoryModel() {
    }

    public SearchHistoryModel(Date insertDate, String searchName, String source) {
        this.insertDate = insertDate;
        this.searchName = searchName;
        this.source = source;
    }



    @Override
    public String toString() {
        return "SearchHistoryModel{" +
                "id=" + id +
                ", source='" + source + '\'' +
                ", searchName='" + searchName + '\'' +
                ", insertDate=" + insertDate +
                '}';
    }

    //排序最新插入的排在第一位
    @Override
    public int compareTo(SearchHistoryModel another) {
        // Example: this is dated day 2 and another is dated day 5, so day5.compareTo(day2) is
        // positive and this sorts after another. A null insertDate on either side throws
        // NullPointerException.
        return another.getInsertDate().compareTo(this.getInsertDate());
    }
}
