// Stand-in for the game's ResourceType (intermediary class_3264).
package net.minecraft;

public enum class_3264 {
    field_14188("assets"), // CLIENT_RESOURCES
    field_14190("data"); // SERVER_DATA

    private final String directory;

    class_3264(String directory) {
        this.directory = directory;
    }

    public String method_14413() { return directory; } // getDirectory
}
