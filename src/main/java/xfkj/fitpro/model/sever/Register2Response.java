/*
 * Holds an id and an email; with no accessors, only reflection sets or reads them.
 */
package xfkj.fitpro.model.sever;

public class Register2Response {
    private long id;
    private String email;
}
