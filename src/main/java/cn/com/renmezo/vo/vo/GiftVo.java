/*
 * Holds one gift record in private fields with pass-through getters and setters. Nothing is
 * validated, converted or derived, so every value comes back exactly as it was set. Times such as
 * gif_begintim, gif_endtime, gif_lhtime and gif_time are kept as Strings, and counts as ints, so
 * any parsing or comparison happens outside this class. No field has an initial value, so a new
 * GiftVo holds null Strings and 0 ints.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

public class GiftVo extends EntityVo{
			/**
			 * sengyu, gif_sum and gif_remain are set independently; no code here keeps them
			 * consistent with one another.
			 */
			private int sengyu;                            
			/**
			 * Bean tools see this property only under the spelling gif_begintim, matching
			 * getGif_begintim and setGif_begintim.
			 */
			private String gif_begintim;                   
			/**
			 * A separate field from gif_endtime, with its own accessors; writing either one leaves
			 * the other unchanged.
			 */
			private String endtime;                   
			private String gif_bigpic;                     
			private int gif_click;                         
			private String gif_content;                    
			private String gif_description;                
			private String gif_endtime;                    
			private String gif_explain;                    
			/**
			 * A String, the same type as GiftQryParamVo.gmnum, so it passes to that setter without
			 * conversion.
			 */
			private String gif_gamenum;                    
			private String gif_gamtitle;                   
			private String gif_home;                       
			private int gif_id;                            
			private String gif_keyword;                    
			private int gif_lhnum;                         
			private String gif_lhtime;                     
			private String gif_num;                        
			/**
			 * A String here, while GiftQryParamVo.object is an int; any conversion between them
			 * happens outside this class.
			 */
			private String gif_objet;                      
			private int gif_paixu;                         
			private String gif_plates;                     
			private int gif_remain;                        
			private int gif_setstar;                       
			private String gif_smallpic;                   
			private int gif_sum;                           
			private int gif_taohao;                        
			private String gif_time;                       
			private String gif_title;                      
			private String gif_type;                       
			private String gif_uid;                        
			/**
			 * An int with no range check; this class gives no meaning to particular values.
			 */
			private int zhuantai;
			/**
			 * Each accessor pair below reads or writes only its own field and has no other effect;
			 * the pairs need not be called in any order.
			 */
			public int getGif_id() {
				return gif_id;
			}
			public void setGif_id(int gif_id) {
				this.gif_id = gif_id;
			}
			public String getGif_num() {
				return gif_num;
			}
			public void setGif_num(String gif_num) {
				this.gif_num = gif_num;
			}
			public String getGif_title() {
				return gif_title;
			}
			public void setGif_title(String gif_title) {
				this.gif_title = gif_title;
			}
			public int getGif_setstar() {
				return gif_setstar;
			}
			public void setGif_setstar(int gif_setstar) {
				this.gif_setstar = gif_setstar;
			}
			public String getGif_objet() {
				return gif_objet;
			}
			public void setGif_objet(String gif_objet) {
				this.gif_objet = gif_objet;
			}
			public String getGif_keyword() {
				return gif_keyword;
			}
			public void setGif_keyword(String gif_keyword) {
				this.gif_keyword = gif_keyword;
			}
			public String getGif_description() {
				return gif_description;
			}
			public void setGif_description(String gif_description) {
				this.gif_description = gif_description;
			}
			public String getGif_gamenum() {
				return gif_gamenum;
			}
			public void setGif_gamenum(String gif_gamenum) {
				this.gif_gamenum = gif_gamenum;
			}
			public String getGif_gamtitle() {
				return gif_gamtitle;
			}
			public void setGif_gamtitle(String gif_gamtitle) {
				this.gif_gamtitle = gif_gamtitle;
			}
			public String getGif_type() {
				return gif_type;
			}
			public void setGif_type(String gif_type) {
				this.gif_type = gif_type;
			}
			public String getGif_home() {
				return gif_home;
			}
			public void setGif_home(String gif_home) {
				this.gif_home = gif_home;
			}
			public String getGif_smallpic() {
				return gif_smallpic;
			}
			public void setGif_smallpic(String gif_smallpic) {
				this.gif_smallpic = gif_smallpic;
			}
			public String getGif_bigpic() {
				return gif_bigpic;
			}
			public void setGif_bigpic(String gif_bigpic) {
				this.gif_bigpic = gif_bigpic;
			}
			public String getGif_begintim() {
				return gif_begintim;
			}
			public void setGif_begintim(String gif_begintim) {
				this.gif_begintim = gif_begintim;
			}
			public String getGif_endtime() {
				return gif_endtime;
			}
			public void setGif_endtime(String gif_endtime) {
				this.gif_endtime = gif_endtime;
			}
			public int getGif_taohao() {
				return gif_taohao;
			}
			public void setGif_taohao(int gif_taohao) {
				this.gif_taohao = gif_taohao;
			}
			public String getGif_explain() {
				return gif_explain;
			}
			public void setGif_explain(String gif_explain) {
				this.gif_explain = gif_explain;
			}
			public int getGif_sum() {
				return gif_sum;
			}
			public void setGif_sum(int gif_sum) {
				this.gif_sum = gif_sum;
			}
			public int getGif_remain() {
				return gif_remain;
			}
			public void setGif_remain(int gif_remain) {
				this.gif_remain = gif_remain;
			}
			public String getGif_content() {
				return gif_content;
			}
			public void setGif_content(String gif_content) {
				this.gif_content = gif_content;
			}
			public String getGif_time() {
				return gif_time;
			}
			public void setGif_time(String gif_time) {
				this.gif_time = gif_time;
			}
			public String getGif_uid() {
				return gif_uid;
			}
			public void setGif_uid(String gif_uid) {
				this.gif_uid = gif_uid;
			}
			public int getGif_click() {
				return gif_click;
			}
			public void setGif_click(int gif_click) {
				this.gif_click = gif_click;
			}
			public String getGif_lhtime() {
				return gif_lhtime;
			}
			public void setGif_lhtime(String gif_lhtime) {
				this.gif_lhtime = gif_lhtime;
			}
			public int getGif_lhnum() {
				return gif_lhnum;
			}
			public void setGif_lhnum(int gif_lhnum) {
				this.gif_lhnum = gif_lhnum;
			}
			public String getGif_plates() {
				return gif_plates;
			}
			public void setGif_plates(String gif_plates) {
				this.gif_plates = gif_plates;
			}
			public int getGif_paixu() {
				return gif_paixu;
			}
			public void setGif_paixu(int gif_paixu) {
				this.gif_paixu = gif_paixu;
			}
			public int getZhuantai() {
				return zhuantai;
			}
			public void setZhuantai(int zhuantai) {
				this.zhuantai = zhuantai;
			}
			public int getSengyu() {
				return sengyu;
			}
			public void setSengyu(int sengyu) {
				this.sengyu = sengyu;
			}
			/**
			 * Returns only endtime; a value stored through setGif_endtime does not appear here.
			 */
			public String getEndtime() {
				return endtime;
			}
			public void setEndtime(String endtime) {
				this.endtime = endtime;
			}

}
