/*
 * Provides static helpers around a full-text search connection: picking the space-separated token
 * at a position, keeping a string only if it contains a substring, and chaining those two in
 * either order. executeSelect is the main path. When no source is given, it scans the where
 * expression for each name standing before ":(", requires all the names to be equal, strips that
 * "name:" prefix and uses the name as the source before delegating to the connection. Other
 * helpers open a connection, read a stream while dropping control characters, and remove fixed
 * byte sequences from a string. No state is shared, since every method is static.
 */
package com.calbedor.zl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class TRSSearch {	
	
	/**
	 * Splits on single spaces, so consecutive spaces yield empty tokens: for "a  b", position 1
	 * gives "" and position 2 gives "b". Returns "" for null, empty or negative input, or when
	 * nPos is past the last token.
	 */
	public static String RKFunctor(String sInputString,int nPos){
		String sTemp = "";
		if(sInputString!=null && !sInputString.equals("") && nPos>=0){//检验输入值，如果输入值为空或小于0时返回空
			
			String[] array = {};
			array = sInputString.split(" ");
			int nLength = array.length;
			if(nLength>=(nPos+1)){
				sTemp = array[nPos];
			}

		}
		return sTemp;	//如果nPOS小大中间变量的总数,则返回值也为空
	}
	
	
	/**
	 * Returns the whole input unchanged when it contains sInclude, else "". An empty sInclude
	 * matches any non-empty input.
	 */
	public static String WithFunctor(String sInputString,String sInclude){
		String sTemp = "";
		if(sInputString!=null && !sInputString.equals("") && sInputString.indexOf(sInclude)>=0){
			sTemp = sInputString;
		}
		return sTemp;
	}
	
	
	/**
	 * Picks the token first, then keeps it only if it contains sInclude: ("ab cd", 1, "c") gives
	 * "cd", but ("ab cd", 0, "c") gives "".
	 */
	public static String RKAndWithFunctor(String sInputString,int nPos,String sInclude){
		String sTemp = "";
		sTemp = RKFunctor(sInputString,nPos);
		if(sTemp!=null && !sTemp.equals("")){
			sTemp = WithFunctor(sTemp,sInclude);
		}
		return sTemp;
	}
	
	
	/**
	 * Filters the whole input first, then picks the token, so the substring may lie in any token:
	 * ("ab cd", "c", 0) gives "ab".
	 */
	public static String WithAndRKFunctor(String sInputString,String sInclude,int nPos){
		String sTemp = "";
		sTemp = WithFunctor(sInputString,sInclude);
		if(sTemp!=null && !sTemp.equals("")){
			sTemp = RKFunctor(sTemp,nPos);
		}
		return sTemp;
	}
	
	
	
	
	/**
	 * A null or empty strSources makes the source come from strWhere. Otherwise strWhere passes
	 * through unchanged.
	 */
	public static com.eprobiti.trs.TRSResultSet executeSelect(
			com.eprobiti.trs.TRSConnection trsconn,
			String strSources,
			String strWhere,
			String strSortMethod,
			String strStat,
			String strDefautCols,
			int iOption,
			int iHitPointType,
			boolean bContinue ) throws com.eprobiti.trs.TRSException{
		
		if(strSources==null || strSources.equals("")){
			String sTemp = strWhere;
			String sTRSSource = "";
			String sTRSSourceTemp = "";
			int nFirst = 0;
			if(sTemp!=null && !sTemp.equals("")){
				String sRest = sTemp.trim();
				int nPos;
				int nTempPos = 0;
				// the database name stands before each ":(" and has to be the same everywhere
				nPos = sRest.indexOf(":(");
				// nFirst stays 0, so each pass takes sRest from its start up to the next ":(". An
				// expression starting with ":(" yields no name.
				while(nPos>0){
					sTRSSource = sRest.substring(nFirst, nPos);
					
					nTempPos = sTRSSource.lastIndexOf("(");
					// Keeps what follows the later of the last "(" and the last space. For
					// "DWPI:(A) OR (CN:(B)" the first pass gives "DWPI". The second pass sees "A)
					// OR (CN", where "(" at 6 follows the space at 5, so it gives "CN" and throws.
					if(nTempPos>=0 && nTempPos>sTRSSource.lastIndexOf(" ")){
						sTRSSource = sTRSSource.substring(nTempPos + 1);
					}
					else{
						nTempPos = sTRSSource.lastIndexOf(" ");
						if(nTempPos>=0){
							sTRSSource = sTRSSource.substring(nTempPos + 1);
						}
					}
					if(!sTRSSourceTemp.equals("") && !sTRSSourceTemp.equals(sTRSSource)){
						throw new com.eprobiti.trs.TRSException("表达式中数据库不能不一样！");
					}
					sTRSSourceTemp=sTRSSource;
					sRest = sRest.substring(nPos+2);
					nPos = sRest.indexOf(":(");
				}
				// Uses the last name found, so "DWPI:(ANSN=...)" becomes "(ANSN=...)".
				strWhere = sTemp.replaceAll(sTRSSource + ":", "");
			}
			
            // Also reached when strWhere is null or empty or has no ":(", so those cases throw
            // too.
            if(sTRSSource.equals("")){
            	throw new com.eprobiti.trs.TRSException("表达式不能不包含数据库！");
            }
            else{
            	if(!sTRSSource.equals("")){
            		strSources = sTRSSource;
            	}
            }
		}
		// All other arguments pass through untouched.
		return trsconn.executeSelect(strSources, strWhere, strSortMethod, strStat, strDefautCols, iOption, iHitPointType, bContinue);
	}

	/**
	 * Runs the same name scan as executeSelect, printing each name and the remaining text, and
	 * returns only the stripped expression.
	 */
	private static String dealWhereString2(String sWhere) throws com.eprobiti.trs.TRSException{
		
		String sTemp = sWhere;
		String sTRSSource = "";
		String sTRSSourceTemp="";
		int nTempPos;
		if(sTemp!=null && !sTemp.equals("")){
			String sRest = sTemp.trim();
			int nPos;
			nPos = sRest.indexOf(":(");
			int nFirst = 0;
			nTempPos = 0;
			while(nPos>0){
				sTRSSource = sRest.substring(nFirst, nPos);
				
				nTempPos = sTRSSource.lastIndexOf("(");
				if(nTempPos>=0 && nTempPos>sTRSSource.lastIndexOf(" ")){
					sTRSSource = sTRSSource.substring(nTempPos + 1);
				}
				else{
					nTempPos = sTRSSource.lastIndexOf(" ");
					if(nTempPos>=0){
						sTRSSource = sTRSSource.substring(nTempPos + 1);
					}
				}
				if(!sTRSSourceTemp.equals("") && !sTRSSourceTemp.equals(sTRSSource)){
					throw new com.eprobiti.trs.TRSException("表达式中数据库不能不一样！");
				}
				System.out.println(sTRSSource);
				sTRSSourceTemp=sTRSSource;
				sRest = sRest.substring(nPos+2);
				System.out.println(sRest);
				nPos = sRest.indexOf(":(");
			}
		}
		sTemp = sTemp.replaceAll(sTRSSource + ":", "");	
		
		return sTemp;
	}
	

	
	/**
	 * A non-empty strServerPort connects to the given host and port. Otherwise it tries a fixed
	 * server list and, on any exception, one fixed server.
	 */
	public static com.eprobiti.trs.TRSConnection getTRSConnection(String UserId, String strServerHost, String strServerPort, String strUserName, String strPassWord) throws com.eprobiti.trs.TRSException{
		com.eprobiti.trs.TRSConnection trsconn;
		trsconn = new com.eprobiti.trs.TRSConnection();
		if(strServerPort!=null && !strServerPort.equals("")){
			trsconn.connect(strServerHost, strServerPort, strUserName, strPassWord);
		}
		else{
			try{
				trsconn.connect("10.0.1.226:8888;10.0.1.224:8888", null, strUserName, strPassWord);
			}
			catch(Exception ex){
				trsconn.connect("10.0.1.224", "8888", strUserName, strPassWord);
			}
		}
		return trsconn;
	}
	
	/**
	 * Copies the expression, replacing each matched "name:(" with "(" and keeping a leading "(" if
	 * the match had one. "DWPI:(A)" becomes "(A)". Throws when matched names differ.
	 */
	private static String dealWhereString(String sWhere) throws com.eprobiti.trs.TRSException{
		String sTemp = sWhere;
		
		String sTRSSource = "";
		String sTRSSourceTemp = "";
		int nStart = 0;
		int nEnd = 0;
		StringBuffer sb = new StringBuffer();
		int nFirst = 0;
		if(sTemp!=null && !sTemp.equals("")){
			// matches a "DB:(" prefix, optionally preceded by "("
			String regEx="\\(?\\s*(,?\\w+)+\\s*:\\s*\\(";

			
			
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(sTemp);

			String sMatcher="";
            while (matcher.find()) {
               nStart = matcher.start();
               nEnd = matcher.end();
               sb.append(sTemp.substring(nFirst, nStart));
               sMatcher = sTemp.substring(nStart, nEnd);
               sTRSSourceTemp=sMatcher.trim();

               
               if(sTRSSourceTemp.startsWith("(")){
            	   sTRSSourceTemp=sTRSSourceTemp.substring(1);
            	   sb.append("(");
               }
               if(sTRSSourceTemp.endsWith("(")){
            	   sTRSSourceTemp=sTRSSourceTemp.substring(0,sTRSSourceTemp.length()-1);
            	   sb.append("(");
               }
               // Keeps the text before the colon, including any space between the name and the
               // colon.
               sTRSSourceTemp = sTRSSourceTemp.substring(0,sTRSSourceTemp.indexOf(":"));
               if(!sTRSSource.equals("")){
            	   if(!sTRSSourceTemp.equals(sTRSSource)){
            		   throw new com.eprobiti.trs.TRSException("表达式中数据库不能不一样！");
            	   }
               }
               else{
            	   sTRSSource=sTRSSourceTemp;
               }
		           
               // Marks where the next copy of unmatched text starts.
               nFirst = nEnd;

            }
            
            // Copies the tail after the last match, or the whole input when nothing matched. Null
            // or empty input returns "".
            sb.append(sTemp.substring(nFirst)); 
		}
		System.out.println(sb.toString());
		sTemp = sb.toString();
		
		return sTemp;
	}
	
	
	

	public static String getInputStreamString(java.io.InputStream is){
		java.io.BufferedReader br;
		StringBuffer sb= new StringBuffer();
		try{
			// Decodes with the platform default charset.
			br = new java.io.BufferedReader(new java.io.InputStreamReader(is));
			String temp = br.readLine();
			while(temp!=null){
				for (int i=0;i<temp.length();i++){
					// skip the control characters 0x1F, 0x1D, 0x02 and 0x1C
					if(temp.charAt(i)!=31 && temp.charAt(i)!=29 && temp.charAt(i)!=2 && temp.charAt(i)!=28){
						sb.append(temp.charAt(i));
					}
				}
				
				// Every line ends with CRLF in the result, whatever its original line ending.
				sb.append("\r\n");
				System.out.println(temp);
				temp = br.readLine();
			}
			br.close();
		}
		catch(Exception ex){
			System.out.println("出错！");
			ex.printStackTrace();
		}
		return sb.toString();
		
	}
	
	
	
	
	/**
	 * Calls executeSelect with an empty source on a connection that was never connected, so the
	 * source name comes from the expression.
	 */
	public static void main(String[] arg){
		com.eprobiti.trs.TRSConnection trsconn;
		try{
			trsconn = new com.eprobiti.trs.TRSConnection();
			
			executeSelect(trsconn, "", "DWPI:(ANSN='CN200400003372700.0008' OR PNSN='CN999999999999000000000141807600A.0000')", "", "", "abs", 0, 116, false);
		}
		catch(Exception ex){
					ex.printStackTrace();
					System.out.println(ex);
		}
	}
	
	/**
	 * 插入到TRS数据库中的特殊字符处理
	 */
	public static String dealTRSRSString(String sIn){
		String sTemp = sIn;
		String s1 = TRSSearch.getTRSString1();
		String s2 = "";
		if (sTemp != null) {
			// Both sequences are removed everywhere, but only when the input starts with the first
			// one.
			if(sTemp.startsWith(s1)){
				s2 = TRSSearch.getTRSString2();
				sTemp = sTemp.replaceAll(s1, "").replaceAll(s2, "");
			}
			// Line breaks are stripped only from results of at most one character, so a lone "\n"
			// becomes "".
			if(sTemp != null && sTemp.length() <= 1){
				sTemp = sTemp.replaceAll("\n", "");
				sTemp = sTemp.replaceAll("\r", "");
			}
		} else {
			sTemp = "";
		}
		return sTemp;
	}
	
	
	/**
	 * Builds a string from three fixed bytes using the platform default charset.
	 */
	private static String getTRSString1(){
		byte[] b = new byte[3];
		b[0]=0x1B;
		b[1]=0x21;
		b[2]=0x08;
		return new String(b);
	}
	/**
	 * Its two bytes equal the last two of getTRSString1.
	 */
	private static String getTRSString2(){
		byte[] b = new byte[2];
		b[0]=0x21;
		b[1]=0x08;
		return new String(b);
	}
}
