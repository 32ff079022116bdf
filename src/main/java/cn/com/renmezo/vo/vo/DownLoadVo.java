/*
 * Describes one APK download as a row of the afinal SQLite table down_load_vo1, keyed by the @Id
 * field id. The GameVo constructor seeds a new record from a game. It copies the game id into both
 * id and gameId and names the file after the title plus .apk. It also points filePath at
 * renmezo/download/apk under external storage and sets state to STATE_ING. Progress, sizes, speed
 * and the three unknow text fields are filled in later through their setters.
 */
package cn.com.renmezo.vo.vo;

import android.os.Environment;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "down_load_vo1")
public class DownLoadVo {



	private long downloadId;

	long downloadSpeed;
	long totalSize;
	public long getDownloadSpeed() {
		return downloadSpeed;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setDownloadSpeed(long downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}

	String unknow1;//文件的尺寸
	String unknow2;//下载百分比
	String unknow3;//下载中、下载完成、安装完成
	long presentSize;

	public String getUnknow1() {
		return unknow1;
	}

	public void setUnknow1(String unknow1) {
		this.unknow1 = unknow1;
	}

	public String getUnknow2() {
		return unknow2;
	}

	public void setUnknow2(String unknow2) {
		this.unknow2 = unknow2;
	}

	public String getUnknow3() {
		return unknow3;
	}

	public void setUnknow3(String unknow3) {
		this.unknow3 = unknow3;
	}

	public long getPresentSize() {
		return presentSize;
	}

	public void setPresentSize(long presentSize) {
		this.presentSize = presentSize;
	}

	/**
	 * Leaves every field at its default, so state, fileName and filePath stay null until set.
	 */
	public DownLoadVo(){

	}

	public int getGameId() {
		return gameId;
	}

	public long getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	/**
	 * Example: a game with id 7 and title Foo gives id 7, gameId 7 and fileName Foo.apk. A null
	 * title gives null.apk, because string concatenation prints null.
	 */
	public DownLoadVo(GameVo gameVo){
		this.id=gameVo.getId();
		this.gameId = gameVo.getId();
		this.fileName=gameVo.getTitle()+".apk";
		// Reads the external storage root once, when the object is built; this constructor creates
		// no directories.
		this.filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/renmezo/download/apk";
		this.state = DownloadConstans.STATE_ING;
		img = gameVo.getImg();
		andgamdown = gameVo.getAndgamdown();
	}
	/**
	 * Primary key of the table. Because the GameVo constructor copies the game id into it, two
	 * records built from the same game share a key.
	 */
	@Id
	private int id;
	private int gameId;
	String fileName;
	String filePath;
	String state;
	String img;
	String andgamdown;
	int progress;

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getAndgamdown() {
		return andgamdown;
	}

	public void setAndgamdown(String andgamdown) {
		this.andgamdown = andgamdown;
	}

	/**
	 * Leaves out downloadId, downloadSpeed, totalSize, presentSize and the three unknow fields.
	 */
	@Override
	public String toString() {
		return "DownLoadVo{" +
				"id=" + id +
				", gameId=" + gameId +
				", fileName='" + fileName + '\'' +
				", filePath='" + filePath + '\'' +
				", state='" + state + '\'' +
				", img='" + img + '\'' +
				", andgamdown='" + andgamdown + '\'' +
				", progress=" + progress +
				'}';
	}
}
