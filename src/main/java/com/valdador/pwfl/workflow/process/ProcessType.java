package com.valdador.pwfl.workflow.process;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A process definition as users see it.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ProcessType {

    private String processDefId;
    private String name;
}
