/*
 * Has no fields, so an instance carries no data of its own.
 */
package xfkj.fitpro.model.sever.reponse;

public class FeedbackResponse {
}
