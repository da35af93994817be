/*
 * A mutable pair of a date String and a weight held as an int; they start as null and zero.
 */
package xfkj.fitpro.model.weight;

public class WeightModel {
    private String date;
    private int weight;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
