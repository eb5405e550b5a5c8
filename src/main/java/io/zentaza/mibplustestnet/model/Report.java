package io.zentaza.mibplustestnet.model;

/**
 * Report metadata; every field is text and defaults to null.
 */
public class Report {

    /**
     * 一意識別ID
     *
     * Uniqueness identity
     */
    private String reportId = null;
    public void setReportId(String reportId) { this.reportId = reportId; }

    /**
     * タイトル
     *
     * Title
     */
    private String reportTitle = null;
    public void setReportTitle(String reportTitle) { this.reportTitle = reportTitle; }

    /**
     * 内容
     *
     * Body
     */
    private String reportBody = null;
    public void setReportBody(String reportBody) { this.reportBody = reportBody; }
    public String getReportBody() { return this.reportBody; }

    /**
     * CDNの作成者
     *
     * Author of the CDN
     */
    private String reportAuthor = null;
    public void setReportAuthor(String reportAuthor) { this.reportAuthor = reportAuthor; }

    /**
     * データベースのに送信した日付
     *
     * Submitted Date of the database
     */
    private String reportDate = null;
    public void setReportDate(String reportDate) { this.reportDate = reportDate; }

    /**
     * レポートの状態
     *
     * Reports the condition
     */
    private String reportStatus = null;
    public void setReportStatus(String reportStatus) { this.reportStatus = reportStatus; }

    /**
     * レポートのカテゴリ
     *
     * Category of reports
     */
    private String reportCategory = null;
    public void setReportCategory(String reportCategory) { this.reportCategory = reportCategory; }

    /**
     * レポートのタグ
     *
     * Tags of the report
     */
    private String reportTags = null;
    public void setReportTags(String reportTags) { this.reportTags = reportTags; }

    /**
     * レポートの概要
     *
     * Summary of the report
     */
    private String reportSummary = null;
    public void setReportSummary(String reportSummary) { this.reportSummary = reportSummary; }
    public String getReportSummary() { return this.reportSummary; }

    /**
     * レポートの出所
     *
     * Source of reports
     */
    private String reportSource = null;
    public void setReportSource(String reportSource) { this.reportSource = reportSource; }

    /**
     * レポートのオーナー
     *
     * Owner of the report
     */
    private String reportOwner = null;
    public void setReportOwner(String reportOwner) { this.reportOwner = reportOwner; }

    /**
     * レポートの地域
     *
     * Regions of the report
     */
    private String reportRegion = null;
    public void setReportRegion(String reportRegion) { this.reportRegion = reportRegion; }

    /**
     * レポートのバージョン
     *
     * Version of the report
     */
    private String reportVersion = null;
    public void setReportVersion(String reportVersion) { this.reportVersion = reportVersion; }

    /**
     * レポートのメモ
     *
     * Notes of the report
     */
    private String reportNotes = null;
    public void setReportNotes(String reportNotes) { this.reportNotes = reportNotes; }

    /**
     * レポートのリンク
     *
     * Link of the report
     */
    private String reportLink = null;
    public void setReportLink(String reportLink) { this.reportLink = reportLink; }
    public String getReportLink() { return this.reportLink; }

    /**
     * レポートの表紙
     *
     * Cover of the report
     */
    private String reportImage = null;
    public void setReportImage(String reportImage) { this.reportImage = reportImage; }
    public String getReportImage() { return this.reportImage; }

    /**
     * レポートの署名
     *
     * Signature of the report
     */
    private String reportSignature = null;
    public void setReportSignature(String reportSignature) { this.reportSignature = reportSignature; }
    public String getReportSignature() { return this.reportSignature; }

    /**
     * レポートの完全性の確認チェック値
     *
     * Digital envelope of integrity check value of reports
     */
    private String reportHash = null;
    public void setReportHash(String reportHash) { this.reportHash = reportHash; }
    public String getReportHash() { return this.reportHash; }

    /**
     * レポートのファイルサイズ
     *
     * File size of the report
     */
    private String reportSize = null;
    public void setReportSize(String reportSize) { this.reportSize = reportSize; }

    /**
     * ファイルフォーマット
     *
     * File format
     */
    private String reportFormat = null;
    public void setReportFormat(String reportFormat) { this.reportFormat = reportFormat; }

}
