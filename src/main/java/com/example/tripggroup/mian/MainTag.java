/*
 * Central holder of app-wide string constants: package identifiers, user-facing prompt texts for
 * modules that are closed or under maintenance, module titles, the update download location, and
 * paired request tags and versions for server calls. The fields without final are ordinary static
 * variables, so any code can reassign them at run time and every reader then sees the new value.
 * The final ones with literal values are compile-time constants copied into the classes that use
 * them, so changing one means recompiling those classes too.
 */
package com.example.tripggroup.mian;

public class MainTag {
	
	
	public static String tgPackgName = "com.example.tripggroup1"; //企业包  
	public static String CTGBS_TRAVEL_PACKAGE_NAME = "com.ctgbs.travel";
	public static String JLSL_PACKAGE_NAME = "com.jilvtou.travel";
	public static String GLSL_PACKAGE_NAME = "com.guilv.travel";
	public static String SHUN_XING_PACKAGE_NAME = "";
	public static String YHSL_PACKAGE_NAME = "";
	/**
	 * Read together, the head and foot strings form one sentence with a gap between them, where a
	 * module title like those below fits.
	 */
	public static String MOUDLEPUBLICHEAD = "贵公司暂未开放";
	public static String MOUDLEPUBLICFOOT = "模块权限，请您可以联系贵公司管理员申请开通";
	
	public static String MOUDLETRIP = "差旅在途";
	public static String MOUDLEAPPROVAL = "申请出差";
	public static String MOUDLEORDER = "订单管理";
	public static String MOUDLEREIMBURSE = "申请报销";
	public static String MOUDLENOTICE = "公告管理";
	public static String MOUDLEHOTEL = "酒店";
	public static String MOUDLEPLANE = "国内机票";
	public static String MOUDLEINTERPLANE = "国际机票";
	public static String MOUDLETRAIN = "火车票";
	public static String MOUDLECAR = "用车";
	public static String MOUDLESETTING = "系统设置";
	public static String MOUDLEPERSONINFO = "个人信息修改";


	/**
	 * Three wordings of the module-not-open notice; the CTGBS_ prefix matches
	 * CTGBS_TRAVEL_PACKAGE_NAME above.
	 */
	public static String CTGBS_APPROVALWIPEMSG = "您暂无此权限，请联系管理员";
	public static String APPROVALWIPEMSG = "贵司尚未开通此模块，如需开通，请联系客户经理或通过在线客服咨询。";
	public static String APPROVALWIPEMSG2 = "贵公司尚未开通此模块，如需开通，可通过首页客服中心或拨打400-000-0000进行咨询。";

	public static String NOACCESS = "该系统正在升级维护中,请您稍后访问";
	



	//App版本升级
	public static final String savePath = "/sdcard/updatedemo/";


	/**
	 * Built once at class load by concatenation: savePath plus the file name gives
	 * /sdcard/updatedemo/UpdateDemoRelease.apk, so savePath must keep its trailing slash.
	 */
	public static final String saveFileName = savePath + "UpdateDemoRelease.apk";


	//最新app版本文件名与路径
	public static String apkUrl = "http://downloads.example/shouji_apk/android_app.apk";


	public static String androidspecialPackgName = "";

	public static String clexPackgName = "";
	
	public static String publictripgPackgName = "";

	public static final boolean isOrganFrame = true;

	/**
	 * Each HTTP_VERSION_ value pairs with the HTTP_TAG_ of the same suffix, and all of them are
	 * 1.0.
	 */
	public static final String HTTP_VERSION_APPVER_GET = "1.0";
	public static final String HTTP_VERSION_BANNER_GET = "1.0";
	public static final String HTTP_VERSION_APISTYLE2 = "1.0";
	public static final String HTTP_VERSION_WAIT_APPROVAL_GET = "1.0";
	public static final String HTTP_VERSION_CLOCK_REMIND = "1.0";
	public static final String HTTP_VERSION_DiscountCoupon = "1.0";   //优惠券
	public static final String HTTP_VERSION_GetCoupon = "1.0";  //领取优惠券
	public static final String HTTP_VERSION_CUSTOMER_PHONE = "1.0";//首页客服电话接口
	public static final String HTTP_TAG_APPVER_GET = "appver.get";
	public static final String HTTP_TAG_BANNER_GET = "banner.get";
	public static final String HTTP_TAG_APISTYLE2= "apistyle2.php";
	public static final String HTTP_TAG_WAIT_APPROVAL_GET = "WaitApproval";
	public static final String HTTP_TAG_CLOCK_REMIND = "Clock_Remind";
	public static final String HTTP_TAG_DiscountCoupon = "UserGetPresent";//优惠券
	public static final String HTTP_TAG_GetCoupon = "UserGetCard";//领取优惠券
	public static final String HTTP_TAG_CUSTOMER_PHONE = "Configs.GetConfigByCompany";//首页客服电话接口
	/**
	 * Same tag value as HTTP_TAG_CUSTOMER_PHONE, but a separate constant, so changing one leaves
	 * the other as it is.
	 */
	public static final String HOME_CONFIG_BY_COMPANY = "Configs.GetConfigByCompany";//首页底部图标
	public static final String HTTP_TAG_UNREADNEW_SINBOX = "getunreadnewsinbox";
	public static final String HTTP_VERSION_UNREADNEW_SINBOX = "1.0";

	public static String cycleImages = "phone_api.index_img_carousel.php";   //轮播图

	//新通知提醒获取订单
	public static final String HTTP_TAG_NEW_GET_ORDER = "Order.NewGetOrderListView";
	public static final String HTTP_VERSION_ORDER_GET = "1.0";

	public static final String LOGIN_MATCHES_PWD = "loginMatchesPwd";

	public static final String LOGIN_MATCHES_PWD_VERSION = "1.0";

}
