package gg.normetro.mahoghomes.tasks;

public class PlankCounts {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    public PlankCounts(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public int getFirst() {
        return first;
    }

    public int getFourth() {
        return fourth;
    }
}
