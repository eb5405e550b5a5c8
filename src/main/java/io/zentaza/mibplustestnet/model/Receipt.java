package io.zentaza.mibplustestnet.model;

/**
 * An error answer from the server. Only the status is numeric; it defaults to 0 until set, and
 * -100 marks too many attempts.
 */
public class Receipt {

    private String error = null;
    public void setError(String error) { this.error = error; }
    public String getError() { return this.error; }

    private String message = null;
    public void setMessage(String message) { this.message = message; }
    public String getMessage() { return this.message; }

    /**
     * The error code as supplied, nullable.
     */
    private String code = null;
    public void setCode(String code) { this.code = code; }
    public String getCode() { return this.code; }

    private int status = 0;
    public void setStatus(int status) { this.status = status; }
    public int getStatus() { return this.status; }
}
