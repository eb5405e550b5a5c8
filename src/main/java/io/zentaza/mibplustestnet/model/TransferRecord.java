/*
 * Holds a notice's id, title, content, language, flags, platform, display time and five file
 * slots; id, title, content and file1 can be read, the rest only written.
 */
package io.zentaza.mibplustestnet.model;

/**
 * One notice as the server lists it.
 */
public class TransferRecord {

    /**
     * id is a String here, unlike the int ids with a -1 default in Order and Asset, so it is null
     * rather than -1 when unset.
     */
    private String id = null;
    public void setId(String id) { this.id = id; }
    public String getId() { return this.id; }

    private String title = null;
    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return this.title; }

    private String content = null;
    public void setContent(String content) { this.content = content; }
    public String getContent() { return this.content; }

    private String language = null;
    public void setLanguage(String language) { this.language = language; }

    /**
     * notice and published both start false, so an unset flag and a false one look the same.
     */
    private boolean notice = false;
    public void setNotice(boolean notice) { this.notice = notice; }

    private String displayPlatform = null;
    public void setDisplayPlatform(String displayPlatform) { this.displayPlatform = displayPlatform; }

    private boolean published = false;
    public void setPublished(boolean published) { this.published = published; }

    private String displayedAt = null;
    public void setDisplayedAt(String displayedAt) { this.displayedAt = displayedAt; }

    /**
     * file1 is the only file slot with a getter; file2 through file5 can be set but are not read
     * through this class.
     */
    private String file1 = null;
    public void setFile1(String file1) { this.file1 = file1; }
    public String getFile1() { return this.file1; }

    private String file2 = null;
    public void setFile2(String file2) { this.file2 = file2; }

    private String file3 = null;
    public void setFile3(String file3) { this.file3 = file3; }

    private String file4 = null;
    public void setFile4(String file4) { this.file4 = file4; }

    private String file5 = null;
    public void setFile5(String file5) { this.file5 = file5; }

}
