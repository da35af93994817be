/*
 * Date and steps are final and fixed by the constructor, while userId and targetSteps have setters
 * and may change afterwards. The date is kept as whatever String the caller passes; nothing here
 * parses or checks it, and steps may be above or below the target.
 */
package xfkj.fitpro.model.sportDetails;

/**
 * The steps of one day, with that day's target, as uploaded for the user.
 */
public class SportDetailsModel {
    private final String date;
    private long userId;
    private final int steps;
    private int targetSteps;

    public SportDetailsModel(String date, long userId, int steps, int targetSteps) {
        this.date = date;
        this.userId = userId;
        this.steps = steps;
        this.targetSteps = targetSteps;
    }

    public String getDate() {
        return date;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSteps() {
        return steps;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }
}
