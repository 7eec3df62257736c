package app.bridge;

public interface Action3 {
    void run();
}
