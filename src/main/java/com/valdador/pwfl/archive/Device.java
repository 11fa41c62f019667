/*
 * JPA entity for a storage device row in pm_devices, using property access because @Id sits on
 * getId. It owns a lazily loaded set of Directory entities, linked through their device field,
 * with every operation cascaded to them. Names passed to setDeviceName are cleaned of markup.
 */
package com.valdador.pwfl.archive;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

@Entity
@Table(name = "pm_devices")
@SequenceGenerator(name = "pm_devices_id_seq", sequenceName = "pm_devices_id_seq")
@Builder
@AllArgsConstructor
public class Device {
    /**
     * Equals the name of the directories property below.
     */
    public static final String JOIN_DIRECTORIES = "directories";

    @Setter
    private Long id;

    @Getter
    private String deviceName;

    @Getter
    @Setter
    private String devicePath;

    @Getter
    @Setter
    private Long deviceSize;

    @Getter
    @Setter
    private Long deviceFreeSpace;

    @Setter
    private Set<Directory> directories;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_devices_id_seq")
    public Long getId() {
        return id;
    }

    /**
     * Strips HTML tags from the device name and unescapes HTML entities.
     */
    public void setDeviceName(String name) {
        // Null passes through unchanged; for example "<i>Disk</i> &amp; co" ends as "Disk & co"
        // after a second pass confirms nothing changes.
        this.deviceName = (name != null) ? stripMarkup(name) : null;
    }

    private static String stripMarkup(String name) {
        String previous;
        String current = name;
        // Unescaping can expose new markup, e.g. "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" after
        // one pass and "x" after the next, so passes repeat until one changes nothing.
        do {
            previous = current;
            // With Safelist.none only text survives, and Jsoup re-escapes characters such as & in
            // its output, which unescapeHtml4 turns back into plain characters.
            current = StringEscapeUtils.unescapeHtml4(Jsoup.clean(previous, Safelist.none()));
        } while (!current.equals(previous));
        return current;
    }

    @JsonIgnore
    @OneToMany(
        fetch = FetchType.LAZY,
        cascade = CascadeType.ALL,
        mappedBy = "device"
    )
    public Set<Directory> getDirectories() {
        // Created on first access so neither callers nor addDirectory see null, such as after
        // no-arg construction.
        if (directories == null) {
            directories = new HashSet<>();
        }
        return directories;
    }

    public void addDirectory(Directory dir) {
        // Because of mappedBy, the Directory's device field decides what is persisted, so callers
        // must set it too.
        getDirectories().add(dir);
    }

    public Device(Long id) {
        this.id = id;
    }

    public Device() {
        // JPA required
    }
}
