/*
 * Pairs an image string with a subject name as a mutable record.
 */
package com.veltetro.answer.grade7.social.model;

public class ChapterModels {
    public String Image;
    public String SubjectName;

    /**
     * Stores both arguments unchanged, with no null checks.
     */
    public ChapterModels(String image, String subjectName) {
        Image = image;
        SubjectName = subjectName;
    }
}
