package com.veltetro.answer.grade7.social.model;

/**
 * One row of the lesson list: its title and the chapter screen that a tap on it starts.
 */
public class LessonTitleModels {
    private final String title;
    private final Class<?> clazz;

    public LessonTitleModels(String title, Class<?> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
