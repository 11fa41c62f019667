package com.valdador.pwfl.administration.substitution;

import com.valdador.pwfl.administration.structure.Role;
import com.valdador.pwfl.administration.user.User;

import lombok.Getter;
import lombok.Setter;

import org.joda.time.LocalDateTime;

/**
 * One user standing in for another, in one process and role or in all of them, between two dates.
 */
@Getter
@Setter
public class Substitution {

    private Long id;
    private String processDefId;
    private Role role;
    private User substituted;
    private User substitute;
    private LocalDateTime startDate;
    private LocalDateTime finishDate;
}
