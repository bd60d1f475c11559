/*
 * Collects the server base address and the relative paths of the app's remote calls. HttpUtils
 * joins the base and a path by plain string concatenation to form each request URL.
 */
package com.news.highmo.network;

public class BaseApiService {

     /**
      * Public and not final, so it can be reassigned. HttpUtils copies it into its own static
      * field once when that class loads, so a later change here does not reach requests built by
      * HttpUtils. It ends with a slash because the paths below start without one.
      */
     public static String URL = "https://www.api.example/emmc/"; //IP地址接口

    /**
     * Paths are relative to URL and begin without a slash, so concatenation leaves exactly one
     * slash between base and path.
     */
    public static final String UPLOAD = "url/index.int";//上传头像
    public static final String USERAPPTOP = "api/user/appTop.int";//启动页
    public static final String REGISTER = "api/user/regist.int";//注册
    public static final String SENDCODE = "api/user/sendcode";//发送验证码
    public static final String LOGIN = "api/user/login.int";//登陆
    public static final String FORPASSWD = "api/user/forPasswd.int";//忘记密码

    public static final String INVITATION = "api/cust/invitation.int";//邀请领取点数
    public static final String DOTHINK = "api/appoint/doThink.int";//预约资金专家
    public static final String ATTENTION = "api/item/attention.int";//添加关注
    public static final String THINK_THANK_ITEM_LIST = "api/cust/index.int"; //资料专家列表
    public static final String PROJECT_ITEM_LIST = "api/item/index.int"; //项目资料列表
    public static final String PROJECT_ATTENTIONS_ITEM_LIST = "api/item/getAttentions.int"; //我的关注
    public static final String INFORMATION_ITEM_LIST = "api/consult/index.int"; //行业资讯列表
    public static final String MyAccount = "api/user/acctinfo.int"; //我的账号
    public static final String MyBill = "api/user/acctDetail.int"; //我的账单
    public static final String RECOMMEND = "api/item/recommend.int"; //项目推荐
    /**
     * DODMD and DEMAND_ITEM_LIST carry the same label but point to different paths, one under
     * api/appoint and one under api/dmd.
     */
    public static final String DODMD = "api/appoint/dodmd.int"; //项目需求
    public static final String ROADSHOW_ITEM_LIST = "api/roadshow/index.int"; //投资路演
    public static final String PROJECT_PUSH_ITEM_LIST = "api/item/push.int"; //项目推介
    public static final String DEMAND_ITEM_LIST = "api/dmd/index.int"; //项目需求
    public static final String SAVEEMAIL = "api/cust/saveEmail.int"; //修改邮箱
    public static final String PERSONINFORMATION = "api/cust/detail.int";//个人信息
    public static final String saveInformation = "api/cust/save.int";//保存信息
    public static final String APPOINT_ACCEPT = "api/appoint/accept.int";//接受预约
    public static final String APPOINT_UNDO = "api/appoint/undo.int";//撤销
    public static final String APPOINTLIST_ITEM_LIST = "api/appoint/appoints.int"; //预约查询
    public static final String DOITEM = "api/appoint/doitem.int"; //预约项目
    public static final String COLLECTS = "api/consult/collects.int"; //资料收藏列表
    public static final String DOCOLLECT = "api/consult/doCollect.int"; //资料收藏
    public static final String RECOLLECT = "api/consult/reCollect.int"; //资料取消收藏
    public static final String GET_CODE_TABLE = "api/code/getCodeByType.int";//字典表数据


}
