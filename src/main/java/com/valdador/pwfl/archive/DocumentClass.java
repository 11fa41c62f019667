/*
 * Maps a document class to the pm_docclasses table: its storage directory, file size limit,
 * encryption, compression and indexing settings, icon, extension filters, and the files, actions,
 * indexes, link connections and translations that belong to it. The collections load lazily, and
 * the actions and indexes getters create empty sets on first use so the add methods also work on
 * new or builder-made instances. Expiration is stored as text plus a type, and is turned into a
 * Date only when asked for. Lombok generates the accessors, the constructors and the builder.
 */
package com.valdador.pwfl.archive;

import com.valdador.pwfl.archive.exception.IllegalExpirationTypeException;
import com.valdador.pwfl.translation.configElements.DocumentClassTranslation;
import com.valdador.pwfl.web.ui.DivanteColor;
import com.valdador.pwfl.web.ui.DivanteIcon;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "pm_docclasses")
@SequenceGenerator(name = "pm_docclasses_id_seq", sequenceName = "pm_docclasses_id_seq")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class DocumentClass {

    /**
     * This field is not final and supplies the logicalConnection default, so reassigning it
     * changes what later-built instances receive.
     */
    public static String DEFAULT_LOGICAL_CONNECTION = "AND";

    /**
     * These are property paths for joins in queries and match the field names below; JOIN_DEVICE
     * reaches through the directory to its device.
     */
    public static final String JOIN_DEVICE = "directory.device";
    public static final String JOIN_DIRECTORY = "directory";
    public static final String JOIN_INDEXES = "indexes";
    public static final String JOIN_ACTIONS = "actions";
    public static final String JOIN_FILES = "files";
    public static final String JOIN_TRANSLATIONS = "translations";

    /**
     * These constants are reused in the column mappings, so queries that refer to the raw column
     * names stay in step with the mapping.
     */
    public static final String NAME_COLUMN_NAME = "docclassname";
    public static final String DESC_COLUMN_NAME = "docclassdescription";

    /**
     * With property access, JPA reads and writes the id through the Lombok getter and setter
     * rather than the field; the value comes from the pm_docclasses_id_seq sequence.
     */
    @Id
    @Column(name = "id")
    @Access(AccessType.PROPERTY)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "pm_docclasses_id_seq")
    private Long id;

    @Column(name = NAME_COLUMN_NAME, unique = true)
    private String name;

    /**
     * This field is not persisted and holds a localized name alongside the stored one.
     */
    @Transient
    private String translatedName;

    @Column(name = DESC_COLUMN_NAME)
    private String description;
    @Transient
    private String translatedDescription;

    @Column(name = "maxfilesize")
    private Long maxFileSize;

    /**
     * Depending on expirationType, this holds either date text or a day count as a string;
     * getExpirationDate interprets it.
     */
    @Column(name = "docclassexpiretiondate")
    private String expiration;

    @Column(name = "docclassexpiretiontype")
    private String expirationType;

    /**
     * Every class must have a directory, since the join column is non-nullable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "docclassdirectoryid", nullable = false)
    private Directory directory;

    @Column(name = "docclassencoding")
    private boolean encoding;

    @Column(name = "docclasscompressing")
    private boolean compressing;

    @Column(name = "showbylink")
    private boolean showByLink;

    @Column(name = "docclassftsserverid")
    private Long ftsServerId;

    private String cipherAlgorithm;

    private Long keyLength;

    @Column(name = "ciphermode")
    @Enumerated(EnumType.STRING)
    private CipherMode cipherMode;

    @Column(name = "docclassorderid")
    private Long orderId;

    @Column(name = "docclassindexpath")
    private String indexPath;

    @Column(name = "docclassindex")
    private boolean indexing;

    /**
     * Builder.Default keeps this initializer when the builder is used; without it the builder
     * would leave the field null.
     */
    @Column(name = "logicalconn")
    @Builder.Default
    private String logicalConnection = DEFAULT_LOGICAL_CONNECTION;

    @Column(name = "docclassiconname", nullable = false)
    @Builder.Default
    @Enumerated(value = EnumType.STRING)
    private DivanteIcon iconName = DivanteIcon.FOLDER;

    @Column(name = "docclassiconcolor", nullable = false)
    @Builder.Default
    @Enumerated(value = EnumType.STRING)
    private DivanteColor iconColor = DivanteColor.BLUE;

    @Column(name = "allowed_extensions")
    private String allowedExtensions;

    @Column(name = "blocked_extensions")
    private String blockedExtensions;

    /**
     * With CascadeType.ALL, persisting or removing the class also persists or removes its files,
     * and the same holds for the three collections below.
     */
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "documentClass")
    private Set<WfFile> files;

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "documentClass", cascade = CascadeType.ALL)
    private Set<DocumentClassAction> actions;

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "documentClass", cascade = CascadeType.ALL)
    private Set<DocumentClassIndex> indexes;

    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "documentClass")
    private Set<LinkConnection> linkConnections;

    /**
     * Translations cascade only on removal, so they must be persisted separately.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "translatedEntity", cascade = CascadeType.REMOVE)
    private List<DocumentClassTranslation> translations;

    /**
     * Builds a reference that carries only an id; Lombok's NonNull check throws
     * NullPointerException on a null id.
     */
    public DocumentClass(@NonNull Long id) {
        super();
        this.id = id;
    }

    /**
     * The set is created on demand because the builder and fresh instances leave it null.
     */
    public Set<DocumentClassAction> getActions() {
        if (actions == null) {
            actions = new HashSet<>();
        }
        return actions;
    }

    public Set<DocumentClassIndex> getIndexes() {
        if (this.indexes == null) {
            this.indexes = new HashSet<>();
        }
        return indexes;
    }

    /**
     * Goes through the getter so the set exists; an index equal to one already present is not
     * added twice.
     */
    public void addIndex(DocumentClassIndex index) {
        this.getIndexes().add(index);
    }

    public void addAction(DocumentClassAction action) {
        this.getActions().add(action);
    }

    @Transient
    public Date getExpirationDate() throws ParseException, IllegalExpirationTypeException {
        // When no type is set or the value is blank, there is no expiration.
        if (expirationType == null || StringUtils.isBlank(expiration)) {
            return null;
        } else if (expirationType.equals("endDay")) {
            // An endDay value is parsed as year-month-day, and malformed text throws
            // ParseException.
            return new SimpleDateFormat("y-M-d").parse(expiration);
        } else if (expirationType.equals("period") || expirationType.equals("dayCnt")) {
            // For period and dayCnt, the value is a day offset from now: "30" gives the current
            // time plus 30 days, a negative number moves back, and non-numeric text throws
            // NumberFormatException.
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DATE, Integer.valueOf(expiration));
            return c.getTime();
        }
        // Any other type string also yields null.
        return null;
    }

}
