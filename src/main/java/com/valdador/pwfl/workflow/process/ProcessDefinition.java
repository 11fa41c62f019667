package com.valdador.pwfl.workflow.process;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A process definition and the package that holds it.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ProcessDefinition {

    private String packageId;
    private String processDefinitionId;
}
