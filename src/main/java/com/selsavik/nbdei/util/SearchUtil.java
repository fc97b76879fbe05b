/*
 * Finds every non-overlapping span that starts with prefix and ends with the next suffix after it.
 * Each match records the ranges of both delimiters and the text between them. The scan resumes
 * after each suffix. It stops at the first prefix that has no suffix after it, keeping the earlier
 * matches.
 */
package com.selsavik.nbdei.util;

import com.selsavik.nbdei.models.NSRange;
import com.selsavik.nbdei.models.SearchStrResultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchUtil {
    /**
     * 搜索字符串，返回结果List
     * @param str  需要搜索的源
     * @param prefix 前缀
     * @param suffix 后缀
     * @return
     */
    public List<SearchStrResultModel> searchByDelimiter(String str, String prefix,
                                                        String suffix){

        List<SearchStrResultModel> list=new ArrayList<>();
        // Any null or empty argument gives an empty list.
        if (str==null||str.equals("")
                ||prefix==null||prefix.equals("")
                ||suffix==null||suffix.equals("")){

            return list;
        }


        int length = str.length();//目标字符串的长度
        int start = 0;
        int startTemp=0;
        //查找地标志[#
        start=str.indexOf(prefix,start);
        while (start!=-1){
            SearchStrResultModel sresult=new SearchStrResultModel();
            sresult.setRangeFlagL(new NSRange(start,start+prefix.length()));
            //标志#]
            startTemp=str.indexOf(suffix,start+prefix.length());
            if (startTemp==-1){
                // An unmatched prefix ends the scan; matches found before it are still returned.
                return list;
            }else {
                sresult.setRangeFlagR(new NSRange(startTemp,startTemp+suffix.length()));
                if (sresult.getRangeFlagL().getEnd()>sresult.getRangeFlagR().getEnd()){
                    return list;
                }
                // For "a[#x#]b" with "[#" and "#]", the left range is (1,3), the right range is
                // (4,6), and the result is "x".
                sresult.setResult(str.substring(sresult.getRangeFlagL().getEnd(),
                        sresult.getRangeFlagR().getStart()));
                list.add(sresult);
                // A prefix that appears inside an earlier match is skipped because the scan
                // continues past the suffix.
                start=startTemp+suffix.length();
                startTemp=0;
            }
            start=str.indexOf(prefix,start);
        }

        return list;
    }
}
