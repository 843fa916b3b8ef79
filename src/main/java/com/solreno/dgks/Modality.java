/*
 * Holds process-wide static state and constants that the screens read and overwrite directly: UI
 * labels, preference file names and keys, question-type counts, filter option tables, timer values
 * and the currently selected exam and database file. MainGmtk, for example, replaces ksname and
 * shujukuwenjian when a bank is picked, so mutable fields keep their values only while the process
 * lives, and nothing here synchronizes access. The static block at the end builds desdes and jm
 * from part fields declared above it.
 */
package com.solreno.dgks;

import com.solreno.question.Questions;

import org.ini4j.Ini;

import java.util.ArrayList;
import java.util.List;

public class Modality {
	
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	// 商户号
	public static final String mch_id = "YOUR_MCH_ID";
	
	/**
	 * Starts null because nothing in this class creates it, so readers must allow for null.
	 */
	public static ArrayList<Questions> arrayList;	
	/**结果*/	  
	public static String response ="";
	public static String response1 ="";
	
	public static int four=4;
	public static int three=3;
	public static int two=2;
	public static int one=1;
	public static int zero=0;
	public static Ini ini;
	
	public static String filenamegenxiwenj="";
	 
	public static Boolean xiazixinwenjian=false;
	
	public static String ni="";
	
	public static String gaitimu="";
	/**
	 * MainGmtk writes into the preferences file named by tikh, using kaosiname and tiwj as keys;
	 * shujukuwenjiangstring is the property name it passes to ConfigMgr.
	 */
	public static final String kaosiname="考试名称";
	public static final String kemustring="科目";
	public static final String tikh="请选择题库";
	public static final String tiwj="数据库文件";
	
	public static final String webjiami1="DA425394494EDD7EAB1A16AA9280F37E21F1F54110C5838BA4CEDD023B9F90ED85587590B8B4259F";
	public static final String webjiami2="BFFF0ACCC6A0E85A9C400C2F90CC03C821F1F54110C5838BA4CEDD023B9F90ED85587590B8B4259F";
	
	public static String deviceId ="0";
	
	public static String ksnameimageswjj="xf1data1";
	
	
	public static final String savenamefilename="solreno";
	public static final String shujukuwenjiangstring="数据库文件";
	/**
	 * MainGmtk overwrites this with the file ConfigMgr returns for the chosen bank, so the initial
	 * value applies only until a selection is made.
	 */
	public static String shujukuwenjian="xf1data1.db";
	public static String shujukuwenjiantem="xf1data1.db";
	public static final String shujukuwenjianmoren="dg1data1.db";
	public static String STR_CONFIG_FILE="conall.ini";
	public static String btxinxi="考霸让考试变得更简单";
	public static String tkgxxx="";
	public static String kmname="高级电工维修工";
	public static String ksname="一级注册消防工程师";
	public static final String ksnamemoren="高级电工维修工";
	public static String kmnametem="科目名称";
	public static String ksnametem="一级注册消防工程师";
	public static String appid="";
	public static int versionCode=303;
	public static String versionName="3.0";
	public static int versionCodenew=0;
	public static int t_dclass=0;
	public static boolean showFirst = false;
	public static boolean showStatic = false;
	public static boolean showNote = true;
	public static boolean showLevel = true;
	public static boolean showJiexi = true;
	public static boolean modibaihei=false;
	public static Boolean thorgx=false;
	public static boolean modifyLevel = true;
	public static int productId=1;
	public static Boolean jqm=false;
	
	public static final String ksdgweb="考试大纲web页面";
	public static final String Main_notesstr="我的笔记";
	public static final String Main_examjilustr="考试记录";
	public static final String Main_collection="我的收藏";
	public static final String Main_zhangjiefebu="章节分布";
	public static final String Main_randomstr="随机练习";
	public static final String Main_examstr="模拟考试";
	public static final String Main_searchstr="题目搜索";
	public static final String Main_chapterstr="章节练习";
	public static final String Main_shuxuterstr="顺序练习";
	public static final String Main_examstrjx="继续考试";		
	public static final String Main_shuxuterstrjindu="顺序练习进度";		
	public static final String Main_examstryd="阅读考试";		
	public static final String Main_settingstr="系统设置";		
	public static final String Main_outlinestr="考试大纲";		
	public static final String Main_aboutstr="关于我们";		
	public static final String Main_favoritestr="我的收藏";		
	public static final String Main_errorstr="错题练习";		
	public static final String Main_registeredstr="开通题库";		
	public static final String Main_bijitistr="笔记题";
	public static final String Main_name_yatimijuan="押题密卷";	
	public static final String Main_kmswitchstr="科目切换";		
	public static final String Main_filterst="筛选练习";		
	public static final String Main_tikuqiehuanstr="题库切换";		

	
	
	
	public static final String yemianstring="页面";
	public static final String appnamestr="考霸";
	public static final String shouyestring="首页";
	public static  String zhuzi =""; 
	
	/**
	 * These arrays start null and must be allocated before any element is read or written.
	 */
	public static int[] anintks ;  
	
	public static  int[] pdtks ;  
	public static  int[] dxtks ;  
	public static  int[] duoks ;  
	public static  int[] temct ;
	public static  int[] kaoshiall ;
	
	public static  String youxiang="客服邮箱:support@mail.example";
	public static  String wxzhi="10000000000";
	public static  String TEL="客服TEL:10000000000";
	
	
	
	public static String jm = "";
	private static  String keyPartOne = "a";
	private static  String keyPartTwo = "x";
	private static  String keyPartThree = "p";
	private static  String keyPartFour = "o";
	private static  String keyPartFive = "l";
	private static  int keyPartSix = 1;
	private static  String keyPartSeven = "l";

	public static String model="";

	public static final String fwqdz = "https://www.exam-server.example";

	public static Boolean orderBy = false;

	public static Boolean regVersion = false;
	public static Boolean regVersionhoutai = false;

	public static String regCode = "";
	public static int noregVersiontishu=0;

	public static int tks_id=0;
	public static boolean dxjf = true;    //是否是单选多选判断合在一起出题
	//单选多选合在一起的时候生效，单选分值占的比例，默认是半份
	public static double dxjffz = 0.5;
	public static int pdt = 0;
	public static int dxt = 80;
	public static int duo = 20;
	public static int shizhong=2;
	public static int fengzhong=29;
	public static int miaozhong=60;
	public static int Searchprogress=0;
	public static String tvPackageName1="";
	
	public static String desdes="";
	public static String des1="3S";
	public static String des2="8G";
	public static String des3="JE";
	public static String des4=String.valueOf(39);
	public static String des5="F";
	
	public static int zonti=0;
	
	/**
	 * Typexuanxian and Typexuanxianzhi are index-aligned: the flag at index i belongs to the type
	 * name at index i, and all three flags start false.
	 */
	public static String[] Typexuanxian={"单项选择题","多项选择题","案例分析题",};

	public static boolean[] Typexuanxianzhi={false,false,false};
	
	public static String[] redt_sub_class_namearr=null;
	public static int redt_sub_class_namearrzhi=0;
	public static String redt_sub_class_namezhangjie="";
	public static Boolean kaoshicuoti=true;
	public static String [] stringArrkemuarr=null;
	public static String [] stringArrzhangjiearr=null;
	public static String urlload="www";
	
	public static String lianximoshikemuname="";
	public static String lianximoshizhangjie="";
	public static String lianximoshixiaojie="";
	public static String lianximoshiall="";
	public static String lianximoshisoushuo="";
	
	public static String jqmtoubu="";
	
	
	public static int zhangjieprogress=0;
	 
	public static String cpuinfo="";
	
	public static  int savet_lianxurannumber=2;
	public static  int savet_fontsize=19;
	public static  int savet_tiaozhuanmiao=5;
	 
	 public static  String newbackActivity="";
	 public static  int newbackActivityint=0;
	  
	  public static final String tikuqihuangstirng="题库切换";
	  
	  public static  int t_dataqj=0;

	  /**
	   * Percentarr and Percentintarr are parallel arrays of six entries: the label at index i
	   * pairs with the number at index i, e.g. index 2, "低于60%", pairs with 60. Firstarr pairs
	   * with Firstintarr and Levelarr with Levelintarr in the same way, so reordering one array of
	   * a pair means reordering the other.
	   */
	  public static final String[] Percentarr = {"答对率：不限","答对率：低于50%","答对率：低于60%","答对率：低于70%","答对率：低于80%","答对率：低于90%",};
	  public static final int[] Percentintarr = {110,50,60,70,80,90};
	  public static final String[] Errorarr = {"答错次数：不限","答错次数：1次","答错次数：2次","答错次数：3次及以上","答错次数：所有错过的题","答错次数：从未做过的题"};
	  public static final String[] Firstintarr = {"0","答对","错选"};
	  public static final String[] Firstarr = {"首次答题：不限","首次答题：正确","首次答题：错误"};
	  public static final int[] Levelintarr = {0,1,2,3,4,5};
	  public static final String[] Levelarr = {"题目难度：不限","题目难度：简单☆","题目难度：一般☆☆","题目难度：中等☆☆☆","题目难度：偏难☆☆☆☆","题目难度：困难☆☆☆☆☆"};

	  public static String httpgetresult="http";

		 public static String MyPATH="";

		/**
		 * Created once at class load and shared by every screen, so entries added anywhere
		 * accumulate until some code clears the list.
		 */
		public static List<Integer> kaoshicuotiz=new ArrayList<Integer>(); 
	
	//做题进度
	public static final String progress_zhangjie = "progress_zhangjie";

	// 由各段拼接出 desdes 与 jm
	static {
		// Static initializers run in textual order, so this block sees des1 to des5 and the key
		// parts already assigned; moved above those declarations, it would read null fields and
		// concatenate the text "null".
		desdes = des1 + des2 + des3 + des4 + des5;
		// Joins the seven key parts in declaration order, turning the int keyPartSix into text
		// with String.valueOf before appending keyPartSeven.
		jm = keyPartOne.toString() + keyPartTwo.toString() + keyPartThree.toString() + keyPartFour.toString()
				+ keyPartFive.toString() + String.valueOf(keyPartSix).toString() + keyPartSeven;
	}
}
